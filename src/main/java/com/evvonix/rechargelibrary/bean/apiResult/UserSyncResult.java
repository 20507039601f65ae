/*
 * Read-only sync reply with getters only. syncresult is a String, so it must be compared with "0"
 * by equals, and the user fields stay null when they were never filled.
 */
package com.evvonix.rechargelibrary.bean.apiResult;

import com.evvonix.rechargelibrary.bean.BaseBean;

/**
 * A user sync: syncresult "0" is signed in, with the user.
 */
public class UserSyncResult extends BaseBean {
    private String syncresult;
    private String userId;
    private String username;
    private String token;
    private String phone;

    public String getSyncresult() {
        return syncresult;
    }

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
