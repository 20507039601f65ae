/*
 * Callbacks for the detail page: busy while submitting, then the outcome.
 */
package com.alvalin.tws.phoneside.wallet.door.detail.view;

/**
 * The door detail page as its presenter drives it.
 */
public interface DoorDetailView {
    void showLoading();

    void showResult(SubmitResult result);
}
