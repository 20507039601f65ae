/*
 * Holds an order detail query reply as nine string fields, each with a getter and setter, plus a
 * toString that prints them all; unlike CreateOrder it does not implement Serializable.
 */
package com.evvonix.rechargelibrary.entity;

public class OrderQuery {
	/**
	 * 订单详情查询
	 * */

	private String OrderQuery_status;
	private String OrderQuery_errmsg;
	private String OrderQuery_order;
	private String OrderQuery_mac;
	private String OrderQuery_timestamp;
	private String OrderQuery_logiccardnum;
	private String OrderQuery_physicscardnum;
	/**
	 * The charge amount is kept as text, so no numeric parsing or unit conversion happens in this
	 * class; callers that compute with it must parse it themselves.
	 */
	private String OrderQuery_chargeamt;
	/**
	 * The step value is a free string; nothing here limits which values it takes.
	 */
	private String OrderQuery_step;

	public String getOrderQuery_status() {
		return OrderQuery_status;
	}

	/**
	 * The parameter carries the capitalised field name, so this. is what directs the assignment to
	 * the field; without it the parameter would just be assigned to itself.
	 */
	public void setOrderQuery_status(String OrderQuery_status) {
		this.OrderQuery_status = OrderQuery_status;
	}

	public String getOrderQuery_errmsg() {
		return OrderQuery_errmsg;
	}

	public void setOrderQuery_errmsg(String OrderQuery_errmsg) {
		this.OrderQuery_errmsg = OrderQuery_errmsg;
	}

	public String getOrderQuery_order() {
		return OrderQuery_order;
	}

	public void setOrderQuery_order(String OrderQuery_order) {
		this.OrderQuery_order = OrderQuery_order;
	}

	public String getOrderQuery_mac() {
		return OrderQuery_mac;
	}

	public void setOrderQuery_mac(String OrderQuery_mac) {
		this.OrderQuery_mac = OrderQuery_mac;
	}

	public String getOrderQuery_timestamp() {
		return OrderQuery_timestamp;
	}

	public void setOrderQuery_timestamp(String OrderQuery_timestamp) {
		this.OrderQuery_timestamp = OrderQuery_timestamp;
	}

	public String getOrderQuery_logiccardnum() {
		return OrderQuery_logiccardnum;
	}

	public void setOrderQuery_logiccardnum(String OrderQuery_logiccardnum) {
		this.OrderQuery_logiccardnum = OrderQuery_logiccardnum;
	}

	public String getOrderQuery_physicscardnum() {
		return OrderQuery_physicscardnum;
	}

	public void setOrderQuery_physicscardnum(String OrderQuery_physicscardnum) {
		this.OrderQuery_physicscardnum = OrderQuery_physicscardnum;
	}

	public String getOrderQuery_chargeamt() {
		return OrderQuery_chargeamt;
	}

	public void setOrderQuery_chargeamt(String OrderQuery_chargeamt) {
		this.OrderQuery_chargeamt = OrderQuery_chargeamt;
	}

	public String getOrderQuery_step() {
		return OrderQuery_step;
	}

	public void setOrderQuery_step(String OrderQuery_step) {
		this.OrderQuery_step = OrderQuery_step;
	}

	/**
	 * Prints the timestamp first and mac ahead of order, so the output order differs from the
	 * declaration order; null fields appear as the text null.
	 */
	@Override
	public String toString() {
		return "OrderQuery [OrderQuery_timestamp=" + OrderQuery_timestamp + ", OrderQuery_status=" + OrderQuery_status
				+ ", OrderQuery_errmsg=" + OrderQuery_errmsg + ", OrderQuery_mac=" + OrderQuery_mac
				+ ", OrderQuery_order=" + OrderQuery_order + ", OrderQuery_logiccardnum=" + OrderQuery_logiccardnum
				+ ", OrderQuery_physicscardnum=" + OrderQuery_physicscardnum + ", OrderQuery_chargeamt="
				+ OrderQuery_chargeamt + ", OrderQuery_step=" + OrderQuery_step + "]";
	}

}
