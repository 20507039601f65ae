/*
 * Registration request bean filled through setters only. No field is checked or hashed here, so
 * the caller supplies the password digest and the code it received.
 */
package com.evvonix.rechargelibrary.bean.apiParam;

import com.evvonix.rechargelibrary.bean.BaseBean;

/**
 * Registration request: user name, MD5 of the password, phone and the verification code sent to it.
 */
public class RegisterParamLNT extends BaseBean {
    private String username;
    private String password;
    private String phone;
    /**
     * Must be the code sent to the same phone, as requested with a SendVCodeParamLNT of type 1.
     */
    private String vcode;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }
}
