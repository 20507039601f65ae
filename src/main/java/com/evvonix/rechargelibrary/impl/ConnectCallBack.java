package com.evvonix.rechargelibrary.impl;

/**
 * Whether the link to the band came up.
 */
public interface ConnectCallBack {
    void onSuccess();

    void onFailure();
}
