/*
 * Read-only login reply. It has getters but no setters, and a getter returns null when its field
 * was never filled.
 */
package com.evvonix.rechargelibrary.bean.apiResult;

import com.evvonix.rechargelibrary.bean.BaseBean;

/**
 * A signed-in user.
 */
public class LoginResultLNT extends BaseBean {
    private String userId;
    private String username;
    private String token;
    private String phone;

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }
}
