/*
 * Parameters for submitting a charge complaint: contact details, a type and a handling type, a
 * destination card number, a phone, a remark and the related order number. Each field is a plain
 * string set by the caller and stored unchanged.
 */
package com.evvonix.rechargelibrary.bean.apiParam;

import com.evvonix.rechargelibrary.bean.BaseBean;

/**
 * DESC: 提交充值投诉单,参数
 */
public class ComplaintParam  extends BaseBean{
    private String contact;
    private String type;
    private String handletype;
    /**
     * Held as a string, so any leading zeros in the card number are kept as given.
     */
    private String destcardnum;
    private String phone;
    private String remark;
    /**
     * Links the complaint to an order; it is stored as given and stays null until set.
     */
    private String orderNumber;

    public String getContact() {
        return contact;
    }

    public String getDestcardnum() {
        return destcardnum;
    }

    public String getHandletype() {
        return handletype;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getPhone() {
        return phone;
    }

    public String getRemark() {
        return remark;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setDestcardnum(String destcardnum) {
        this.destcardnum = destcardnum;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setHandletype(String handletype) {
        this.handletype = handletype;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
