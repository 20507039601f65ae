/*
 * Holds four String fields filled by setters, and nothing here reads them back.
 */
package com.evvonix.rechargelibrary.bean.apiParam;

import com.evvonix.rechargelibrary.bean.BaseBean;

/**
 * What the web sign-in page is given when a user sync fails.
 */
public class InitWebParam extends BaseBean {
    private String phone;
    /**
     * appmd5 and packagename are plain Strings; nothing here computes or checks them, so the
     * caller supplies both.
     */
    private String appmd5;
    private String packagename;
    /**
     * This type is separate from BaseHeaderBean's type field and is set independently.
     */
    private String type;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAppmd5(String appmd5) {
        this.appmd5 = appmd5;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public void setType(String type) {
        this.type = type;
    }
}
