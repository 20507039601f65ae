/*
 * Request parameters for the charge bonus rate query, carrying a phone brand and a connection type
 * as plain strings.
 */
package com.evvonix.rechargelibrary.bean.apiParam;

import com.evvonix.rechargelibrary.bean.BaseBean;

/**
 * DESC: 充值赠送比例查询的请求参数
 */
public class QueryChargeRateTipsParam extends BaseBean{
    /**
     * Stored as given; it stays null until setPhonebrand is called.
     */
    private String phonebrand;
    private String connecttype;             //连接类型

    public String getConnecttype() {
        return connecttype;
    }

    public String getPhonebrand() {
        return phonebrand;
    }

    public void setConnecttype(String connecttype) {
        this.connecttype = connecttype;
    }

    public void setPhonebrand(String phonebrand) {
        this.phonebrand = phonebrand;
    }
}
