/*
 * Holds a value-add confirmation reply as seven strings and one string array, each with a getter
 * and setter, and prints every field, array contents included, in toString.
 */
package com.evvonix.rechargelibrary.entity;

import java.util.Arrays;

public class Recharge {
	/**
	 * 增值确认（关键参数取解密后的cpu_load_reqinfo_json数据）
	 */
	private String cpu_load_status;
	private String cpu_load_errmsg;
	private String cpu_load_pki;
	private String cpu_load_serial;
	private String cpu_load_toreader;
	private String cpu_load_mac;
	private String cpu_load_timestamp;
	private String[] cpu_load_reqinfo_json;

	public String getCpu_load_status() {
		return cpu_load_status;
	}

	public String getCpu_load_errmsg() {
		return cpu_load_errmsg;
	}

	public String getCpu_load_pki() {
		return cpu_load_pki;
	}

	public String getCpu_load_serial() {
		return cpu_load_serial;
	}

	public String getCpu_load_toreader() {
		return cpu_load_toreader;
	}

	public String getCpu_load_mac() {
		return cpu_load_mac;
	}

	public String getCpu_load_timestamp() {
		return cpu_load_timestamp;
	}

	/**
	 * Setters assign without validation, so status and errmsg may be set independently and nothing
	 * ties one to the other.
	 */
	public void setCpu_load_status(String cpu_load_status) {
		this.cpu_load_status = cpu_load_status;
	}

	public void setCpu_load_errmsg(String cpu_load_errmsg) {
		this.cpu_load_errmsg = cpu_load_errmsg;
	}

	public void setCpu_load_pki(String cpu_load_pki) {
		this.cpu_load_pki = cpu_load_pki;
	}

	public void setCpu_load_serial(String cpu_load_serial) {
		this.cpu_load_serial = cpu_load_serial;
	}

	public void setCpu_load_toreader(String cpu_load_toreader) {
		this.cpu_load_toreader = cpu_load_toreader;
	}

	public void setCpu_load_mac(String cpu_load_mac) {
		this.cpu_load_mac = cpu_load_mac;
	}

	public void setCpu_load_timestamp(String cpu_load_timestamp) {
		this.cpu_load_timestamp = cpu_load_timestamp;
	}

	/**
	 * Returns the stored array reference itself, so a caller that changes an element changes this
	 * object's data too.
	 */
	public String[] getCpu_load_reqinfo_json() {
		return cpu_load_reqinfo_json;
	}

	/**
	 * Keeps the caller's array reference rather than a copy, so later changes to that array show
	 * through this object; null is accepted.
	 */
	public void setCpu_load_reqinfo_json(String[] cpu_load_reqinfo_json) {
		this.cpu_load_reqinfo_json = cpu_load_reqinfo_json;
	}

	/**
	 * Arrays.toString prints the elements, such as [a, b], instead of the array's identity, and
	 * prints null when the array is unset.
	 */
	@Override
	public String toString() {
		return "Recharge [cpu_load_timestamp=" + cpu_load_timestamp + ", cpu_load_status=" + cpu_load_status
				+ ", cpu_load_errmsg=" + cpu_load_errmsg + ", cpu_load_pki=" + cpu_load_pki + ", cpu_load_serial="
				+ cpu_load_serial + ", cpu_load_toreader=" + cpu_load_toreader + ", cpu_load_mac=" + cpu_load_mac
				+ ", cpu_load_reqinfo_json=" + Arrays.toString(cpu_load_reqinfo_json) + "]";
	}

}
