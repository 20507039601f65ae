package com.evvonix.rechargelibrary.app;

/**
 * 网络请求的根地址
 *
 */
public class DomainLNT {
	public final static String DOMAIN_LING_NAN_TONG = "http://203.0.113.10:7462";
}
