/*
 * Has only getters, so its fields are filled by deserialization, never by code here.
 */
package com.evvonix.rechargelibrary.bean;

/**
 * A reply's envelope without its data: code 0 is success, msg is shown when isShowMsg.
 */
public class BaseResultData extends BaseBean {
    /**
     * code is a primitive int, so a reply without a code reads as 0, the success value.
     */
    private int code;
    private String msg;
    private boolean isShowMsg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isShowMsg() {
        return isShowMsg;
    }
}
