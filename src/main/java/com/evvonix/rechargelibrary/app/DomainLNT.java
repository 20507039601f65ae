package com.evvonix.rechargelibrary.app;

/**
 * 网络请求的根地址: the system property lnt.domain where it is set, else the address below.
 *
 */
public class DomainLNT {
	public final static String DOMAIN_LING_NAN_TONG = System.getProperty("lnt.domain", "https://203.0.113.10:7462");
}
