/*
 * Login outcome with flag, user id, name, token and phone; LoginUtil reports failure with empty
 * strings.
 */
package com.evvonix.rechargelibrary.impl;

public interface LoginCallbackInterfaceLNT {
	void onLoginState(boolean isLogin,String userid,String username,String token,String phone);
}
