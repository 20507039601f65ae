/*
 * Result of a charge record query: a string nextPage marker and a list of ChargeRecord entries.
 * Each entry has a time stamp, a description, an integer money amount and a state string.
 */
package com.evvonix.rechargelibrary.bean.apiResult;

import com.evvonix.rechargelibrary.bean.BaseBean;

import java.util.List;

/**
 * DESC: 充值记录返回结果
 */
public class ChargeRecordQueryResultLNT extends BaseBean {
    private String nextPage;
    /**
     * Null until set, so callers iterating it must check for null first.
     */
    private List<ChargeRecord> recordArray;

    public ChargeRecordQueryResultLNT() {
    }

    public String getNextPage() {
        return nextPage;
    }

    public List<ChargeRecord> getRecordArray() {
        return recordArray;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public void setRecordArray(List<ChargeRecord> recordArray) {
        this.recordArray = recordArray;
    }

    /**
     * Inner, non-static class: creating one in Java code needs an enclosing
     * ChargeRecordQueryResultLNT instance.
     */
    public class ChargeRecord{
        private String timeStamp;
        private String dec;
        /**
         * An int here, while the consume record keeps money as a string; amounts beyond the int
         * range cannot be held.
         */
        private int     money;
        private String  state;

        public ChargeRecord() {
        }

        public String getDec() {
            return dec;
        }
        public int getMoney() {
            return money;
        }

        public String getState() {
            return state;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setDec(String dec) {
            this.dec = dec;
        }

        public void setMoney(int money) {
            this.money = money;
        }
        public void setState(String state) {
            this.state = state;
        }
        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }
    }
}
