package com.evvonix.rechargelibrary.impl;

/**
 *	登录回调接口
 *
 */
public interface LoginCallbackInterface {
    //返回登录状态，账号和昵称
    public void onLoginState(boolean isLogin, String userid, String username);
}
