/*
 * Records a successful login by keeping the user id in LNTReData.userid and saving "true" under
 * "Login_success". The message argument is not read.
 */
package com.evvonix.rechargelibrary;

import com.evvonix.rechargelibrary.impl.LoginCallbackInterface;
import com.evvonix.rechargelibrary.util.LNTReData;

class LoginCallback implements LoginCallbackInterface {
  final ConnectionActivity connectionActivity;

    LoginCallback(ConnectionActivity o) {
        this.connectionActivity = o;
    }

    @Override
    public void onLoginState(boolean success, String message, String userid) {
        // Both values are written only when success is true.
        if (success) {
            LNTReData.userid = userid;
            LNTReData.putString("Login_success", "true");
        }
    }
}
