/*
 * Holds a value-add initialisation reply as eight strings and one string array, with a getter and
 * setter for each and a toString covering them all; it mirrors Recharge but adds an order field.
 */
package com.evvonix.rechargelibrary.entity;

import java.util.Arrays;

public class RechargeInit {
	/**
	 * 增值初始化（关键参数取解密后的cpu_loadInit_reqinfo_json数据）
	 */
	private String cpu_loadInit_status;
	private String cpu_loadInit_errmsg;
	private String cpu_loadInit_pki;
	private String cpu_loadInit_serial;
	/**
	 * The order field is the one this reply has beyond Recharge's fields; it is stored as a plain
	 * string with no format check.
	 */
	private String cpu_loadInit_order;
	private String cpu_loadInit_toreader;
	private String cpu_loadInit_mac;
	private String cpu_loadInit_timestamp;
	private String[] cpu_loadInit_reqinfo_json;

	public String getCpu_loadInit_status() {
		return cpu_loadInit_status;
	}

	public String getCpu_loadInit_errmsg() {
		return cpu_loadInit_errmsg;
	}

	public String getCpu_loadInit_pki() {
		return cpu_loadInit_pki;
	}

	public String getCpu_loadInit_serial() {
		return cpu_loadInit_serial;
	}

	public String getCpu_loadInit_order() {
		return cpu_loadInit_order;
	}

	public String getCpu_loadInit_toreader() {
		return cpu_loadInit_toreader;
	}

	public String getCpu_loadInit_mac() {
		return cpu_loadInit_mac;
	}

	public String getCpu_loadInit_timestamp() {
		return cpu_loadInit_timestamp;
	}

	public void setCpu_loadInit_status(String cpu_loadInit_status) {
		this.cpu_loadInit_status = cpu_loadInit_status;
	}

	public void setCpu_loadInit_errmsg(String cpu_loadInit_errmsg) {
		this.cpu_loadInit_errmsg = cpu_loadInit_errmsg;
	}

	public void setCpu_loadInit_pki(String cpu_loadInit_pki) {
		this.cpu_loadInit_pki = cpu_loadInit_pki;
	}

	public void setCpu_loadInit_serial(String cpu_loadInit_serial) {
		this.cpu_loadInit_serial = cpu_loadInit_serial;
	}

	public void setCpu_loadInit_order(String cpu_loadInit_order) {
		this.cpu_loadInit_order = cpu_loadInit_order;
	}

	public void setCpu_loadInit_toreader(String cpu_loadInit_toreader) {
		this.cpu_loadInit_toreader = cpu_loadInit_toreader;
	}

	public void setCpu_loadInit_mac(String cpu_loadInit_mac) {
		this.cpu_loadInit_mac = cpu_loadInit_mac;
	}

	public void setCpu_loadInit_timestamp(String cpu_loadInit_timestamp) {
		this.cpu_loadInit_timestamp = cpu_loadInit_timestamp;
	}

	/**
	 * Hands back the stored array itself, not a copy, so writing to an element alters this
	 * object's state.
	 */
	public String[] getCpu_loadInit_reqinfo_json() {
		return cpu_loadInit_reqinfo_json;
	}

	/**
	 * Stores the given reference as is, so the caller and this object share one array; passing
	 * null leaves the field null.
	 */
	public void setCpu_loadInit_reqinfo_json(String[] cpu_loadInit_reqinfo_json) {
		this.cpu_loadInit_reqinfo_json = cpu_loadInit_reqinfo_json;
	}

	/**
	 * Timestamp comes first, then the fields in declaration order; Arrays.toString renders the
	 * array as its elements, for example [x, y], or as null when unset, so the method does not
	 * throw on a fresh object.
	 */
	@Override
	public String toString() {
		return "RechargeInit [cpu_loadInit_timestamp=" + cpu_loadInit_timestamp + ", cpu_loadInit_status="
				+ cpu_loadInit_status + ", cpu_loadInit_errmsg=" + cpu_loadInit_errmsg + ", cpu_loadInit_pki="
				+ cpu_loadInit_pki + ", cpu_loadInit_serial=" + cpu_loadInit_serial + ", cpu_loadInit_order="
				+ cpu_loadInit_order + ", cpu_loadInit_toreader=" + cpu_loadInit_toreader + ", cpu_loadInit_mac="
				+ cpu_loadInit_mac + ", cpu_loadInit_reqinfo_json=" + Arrays.toString(cpu_loadInit_reqinfo_json) + "]";
	}

}
