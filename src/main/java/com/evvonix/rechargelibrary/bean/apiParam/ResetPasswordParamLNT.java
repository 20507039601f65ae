/*
 * Password reset request bean with setters only. It pairs with a SendVCodeParamLNT of type 2 sent
 * to the same phone, whose code goes in vcode.
 */
package com.evvonix.rechargelibrary.bean.apiParam;

import com.evvonix.rechargelibrary.bean.BaseBean;

/**
 * Password reset request: phone, the verification code sent to it and the MD5 of the new password.
 */
public class ResetPasswordParamLNT extends BaseBean {
    private String phone;
    private String vcode;
    private String newPassword;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    /**
     * Takes the digest of the new password; nothing here hashes it.
     */
    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
