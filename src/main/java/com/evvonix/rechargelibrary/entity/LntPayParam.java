/*
 * Bundles the inputs of one payment as five private fields reached only through plain getters and
 * setters.
 */
package com.evvonix.rechargelibrary.entity;

public class LntPayParam {
	/**
	 * orderId : 订单号
	 */
	private String orderId;
	/**
	 * cent : 充值金额，单位：分
	 */
	private double cent;
	/**
	 * businessUID : 虚拟卡号
	 */
	private String businessUID;
	/**
	 * payPassword : 支付密码
	 */
	private String payPassword;
	/**
	 * logSign : 登入标志
	 */
	private String logSign;

	public String getOrderId() {
		return orderId;
	}

	public double getCent() {
		return cent;
	}

	public String getBusinessUID() {
		return businessUID;
	}

	public String getLogSign() {
		return logSign;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * Stores the cent amount unchanged, with no rounding or sign check; since the unit is cents,
	 * 1500.0 stands for 15.00, and a fractional value such as 1500.5 is kept as is.
	 */
	public void setCent(double cent) {
		this.cent = cent;
	}

	public void setBusinessUID(String businessUID) {
		this.businessUID = businessUID;
	}

	public void setLogSign(String logSign) {
		this.logSign = logSign;
	}

	public String getPayPassword() {
		return payPassword;
	}

	public void setPayPassword(String payPassword) {
		this.payPassword = payPassword;
	}

}
