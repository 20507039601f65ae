/*
 * Holds a create-order reply as six strings with plain getters and setters and a toString that
 * prints them all; because it implements Serializable, standard Java object serialization writes
 * all six fields.
 */
package com.evvonix.rechargelibrary.entity;

import java.io.Serializable;

public class CreateOrder implements Serializable {
	/**
	 * 创建订单请求
	 * */
	private String createOrder_status;
	private String createOrder_errmsg;
	private String createOrder_pki;
	private String createOrder_order;
	private String createOrder_mac;
	private String createOrder_timestamp;

	public String getCreateOrder_status() {
		return createOrder_status;
	}

	/**
	 * Like every setter here, it stores the value as given with no null or format check; the this.
	 * prefix is needed because the parameter shadows the field.
	 */
	public void setCreateOrder_status(String createOrder_status) {
		this.createOrder_status = createOrder_status;
	}

	public String getCreateOrder_errmsg() {
		return createOrder_errmsg;
	}

	public void setCreateOrder_errmsg(String createOrder_errmsg) {
		this.createOrder_errmsg = createOrder_errmsg;
	}

	public String getCreateOrder_pki() {
		return createOrder_pki;
	}

	public void setCreateOrder_pki(String createOrder_pki) {
		this.createOrder_pki = createOrder_pki;
	}

	public String getCreateOrder_order() {
		return createOrder_order;
	}

	public void setCreateOrder_order(String createOrder_order) {
		this.createOrder_order = createOrder_order;
	}

	public String getCreateOrder_mac() {
		return createOrder_mac;
	}

	public void setCreateOrder_mac(String createOrder_mac) {
		this.createOrder_mac = createOrder_mac;
	}

	public String getCreateOrder_timestamp() {
		return createOrder_timestamp;
	}

	public void setCreateOrder_timestamp(String createOrder_timestamp) {
		this.createOrder_timestamp = createOrder_timestamp;
	}

	/**
	 * Puts the timestamp first, then the rest in declaration order; a null field prints as the
	 * text null rather than throwing, so a fresh object prints six nulls.
	 */
	@Override
	public String toString() {
		return "CreateOrder [createOrder_timestamp=" + createOrder_timestamp + ", createOrder_status="
				+ createOrder_status + ", createOrder_errmsg=" + createOrder_errmsg + ", createOrder_pki="
				+ createOrder_pki + ", createOrder_order=" + createOrder_order + ", createOrder_mac=" + createOrder_mac
				+ "]";
	}

}
