/*
 * Login request bean with setters only. The fields stay null until set, and nothing here hashes
 * the password, so the caller must pass the digest.
 */
package com.evvonix.rechargelibrary.bean.apiParam;

import com.evvonix.rechargelibrary.bean.BaseBean;

/**
 * Login request: the user name and the MD5 of the password.
 */
public class LoginParamLNT extends BaseBean {
    private String username;
    private String password;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
