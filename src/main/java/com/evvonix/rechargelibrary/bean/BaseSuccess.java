/*
 * Has only a getter, so text is filled by deserialization or stays null.
 */
package com.evvonix.rechargelibrary.bean;

/**
 * A request's success data: its text.
 */
public class BaseSuccess extends BaseBean {
    private String text;

    public String getText() {
        return text;
    }
}
