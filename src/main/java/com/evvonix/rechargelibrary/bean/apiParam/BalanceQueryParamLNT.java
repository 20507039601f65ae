/*
 * Request parameter for a balance query that carries only logicNum; being a BaseBean, it is
 * Serializable.
 */
package com.evvonix.rechargelibrary.bean.apiParam;

import com.evvonix.rechargelibrary.bean.BaseBean;

/**
 * DESC: 获取金额的请求的参数类,属性字段以原始的属性名称命名，可以配合Json直接使用
 */
public class BalanceQueryParamLNT extends BaseBean{
    /**
     * The only field; it stays null until setLogicNum is called.
     */
    private String logicNum;

    public String getLogicNum() {
        return logicNum;
    }

    public void setLogicNum(String logicNum) {
        this.logicNum = logicNum;
    }
}
