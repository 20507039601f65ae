/*
 * Request parameters for a charge record query, with the same fields as the complaint query:
 * logicNum, a string date range, and page and size for paging. Values are stored exactly as set,
 * with no validation or formatting.
 */
package com.evvonix.rechargelibrary.bean.apiParam;

import com.evvonix.rechargelibrary.bean.BaseBean;

/**
 * DESC: 充值记录查询的请求参数
 */
public class ChargeRecordQueryParamLNT extends BaseBean {
    private String logicNum;
    private String startDate;
    private String endDate;
    /**
     * Unset page and size stay 0, the int default, rather than null.
     */
    private int page;
    private int size;

    public String getEndDate() {
        return endDate;
    }

    public String getLogicNum() {
        return logicNum;
    }

    public int getPage() {
        return page;
    }

    public int getSize() {
        return size;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setLogicNum(String logicNum) {
        this.logicNum = logicNum;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
