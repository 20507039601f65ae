/*
 * Result of a complaint query: a nextPage marker telling whether another page can be requested,
 * plus a list of ChargeComplaint records. Each record carries the complaint ID, its state, a
 * description, the handling time, handling type and handling description, and the related order
 * id, all as strings. Only the outer class extends BaseBean.
 */
package com.evvonix.rechargelibrary.bean.apiResult;

import com.evvonix.rechargelibrary.bean.BaseBean;

import java.util.List;

public class ChargeComplaintQueryResultLNT extends BaseBean {

    /**
     * Kept as text rather than a boolean, so a caller must compare its value as a string.
     */
    private String nextPage;                        // 是否可以下一页查询
    /**
     * Null when never set; for a caller iterating it, null and an empty list are different states.
     */
    private List<ChargeComplaint> complaintArr;   // 投诉记录数组

    public List<ChargeComplaint> getComplaintArr() {
        return complaintArr;
    }

    public String getNextPage() {
        return nextPage;
    }

    public void setComplaintArr(List<ChargeComplaint> complaintArr) {
        this.complaintArr = complaintArr;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    /**
     * Inner, non-static class, so creating one in Java code needs an enclosing
     * ChargeComplaintQueryResultLNT instance. It neither extends BaseBean nor implements
     * Serializable itself.
     */
    public class ChargeComplaint{
        private String handleTime;
        private String complaintID;
        private String state;
        private String dec;
        private String handleType;
        private String handleDec;
        private String orderid;

        public ChargeComplaint() {
        }

        public String getComplaintID() {
            return complaintID;
        }

        public String getDec() {
            return dec;
        }

        public String getHandleDec() {
            return handleDec;
        }

        public String getHandleTime() {
            return handleTime;
        }

        public String getHandleType() {
            return handleType;
        }

        public String getOrderid() {
            return orderid;
        }

        public String getState() {
            return state;
        }

        public void setComplaintID(String complaintID) {
            this.complaintID = complaintID;
        }

        public void setDec(String dec) {
            this.dec = dec;
        }

        public void setHandleDec(String handleDec) {
            this.handleDec = handleDec;
        }

        public void setHandleTime(String handleTime) {
            this.handleTime = handleTime;
        }

        public void setHandleType(String handleType) {
            this.handleType = handleType;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
