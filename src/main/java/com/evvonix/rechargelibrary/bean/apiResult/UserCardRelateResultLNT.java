/*
 * Result of binding a physical card to a user: a record id, the user id, the card numbers lcn and
 * longlcn, and a creation time. All are held as strings with plain getters and setters.
 */
package com.evvonix.rechargelibrary.bean.apiResult;

import com.evvonix.rechargelibrary.bean.BaseBean;

/**
 * DESC: 实体卡与用户的绑定结果类
 */
public class UserCardRelateResultLNT extends BaseBean{
    private String id;
    private String userId;
    private String lcn;
    private String longlcn;
    /**
     * Kept as the string supplied; no date parsing happens here.
     */
    private String createTime;

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getLcn() {
        return lcn;
    }

    public String getLonglcn() {
        return longlcn;
    }

    public String getUserId() {
        return userId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLcn(String lcn) {
        this.lcn = lcn;
    }

    public void setLonglcn(String longlcn) {
        this.longlcn = longlcn;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
