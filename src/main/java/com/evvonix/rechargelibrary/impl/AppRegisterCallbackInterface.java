package com.evvonix.rechargelibrary.impl;

/**
 * 注册接口
 */
public interface AppRegisterCallbackInterface {
    /**
     * 注册成功
     */
    void onSuccess();

    /**
     * 注册失败
     */
    void onFail(String err);
}
