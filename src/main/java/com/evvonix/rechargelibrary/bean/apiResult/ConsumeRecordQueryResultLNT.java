/*
 * Result of a consumption record query: a string nextPage marker and a list of ConsumeRecord
 * entries with a time stamp, a description and money. Unlike the other result classes it does not
 * extend BaseBean, so it is not Serializable through it.
 */
package com.evvonix.rechargelibrary.bean.apiResult;

import java.util.List;

/**
 * DESC: 消费记录返回结果
 */
public class ConsumeRecordQueryResultLNT {
    private String nextPage;
    private List<ConsumeRecord> recordArray;

    public ConsumeRecordQueryResultLNT() {
    }

    public String getNextPage() {
        return nextPage;
    }

    public List<ConsumeRecord> getRecordArray() {
        return recordArray;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public void setRecordArray(List<ConsumeRecord> recordArray) {
        this.recordArray = recordArray;
    }

    /**
     * Inner class, so creating one in Java code needs an enclosing instance.
     */
    public class ConsumeRecord{
        private String timeStamp;
        private String dec;
        /**
         * Money is a string here, kept exactly as supplied with no numeric parsing.
         */
        private String     money;

        public ConsumeRecord() {
        }

        public String getDec() {
            return dec;
        }

        public String getMoney() {
            return money;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setDec(String dec) {
            this.dec = dec;
        }
        public void setMoney(String money) {
            this.money = money;
        }


        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }
    }
}
