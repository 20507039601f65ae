/*
 * SMS code request bean. type is an unchecked int that stays 0 if setType is never called, which
 * matches neither 1 nor 2.
 */
package com.evvonix.rechargelibrary.bean.apiParam;

import com.evvonix.rechargelibrary.bean.BaseBean;

/**
 * Asks for a verification code by SMS: type 1 to register, 2 to reset a password.
 */
public class SendVCodeParamLNT extends BaseBean {
    private int type;
    private String phone;

    public void setType(int type) {
        this.type = type;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
