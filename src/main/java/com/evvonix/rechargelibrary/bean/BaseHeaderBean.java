/*
 * Has only setters, so code can fill the fields but nothing here reads them back.
 */
package com.evvonix.rechargelibrary.bean;

/**
 * The header sent with each request: where, who and what device, signed.
 */
public class BaseHeaderBean extends BaseBean {
    /**
     * lat and lng are primitive doubles, so unset coordinates stay 0.0 rather than null, unlike
     * the String fields.
     */
    private double lat;
    private double lng;
    private String type;
    private String userId;
    private String username;
    /**
     * versionCode is held as a String, not a number.
     */
    private String versionCode;
    private String token;
    private String phoneuid;
    private String phonebrand;
    private String phonemodel;
    private String apptype;
    /**
     * sign is stored like any other field; nothing here computes or checks it.
     */
    private String sign;

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPhoneuid(String phoneuid) {
        this.phoneuid = phoneuid;
    }

    public void setPhonebrand(String phonebrand) {
        this.phonebrand = phonebrand;
    }

    public void setPhonemodel(String phonemodel) {
        this.phonemodel = phonemodel;
    }

    public void setApptype(String apptype) {
        this.apptype = apptype;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
