/*
 * Request bean for signing a host app's user in by phone. All four fields are set by the caller,
 * and the app digest, package name and signature are passed on as given, not computed here.
 */
package com.evvonix.rechargelibrary.bean.apiParam;

import com.evvonix.rechargelibrary.bean.BaseBean;

/**
 * Signs a host app's user in by phone, with the app's registration.
 */
public class UserSyncParam extends BaseBean {
    private String phone;
    private String appmd5;
    private String packagename;
    private String sign;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAppmd5(String appmd5) {
        this.appmd5 = appmd5;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
