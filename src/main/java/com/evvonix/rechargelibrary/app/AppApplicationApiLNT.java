/*
 * Builds each server endpoint by appending an action path to the root address from DomainLNT. The
 * values are fixed when these classes first load, so the lnt.domain property only takes effect if
 * it is set before then. LNTApiImpl pairs each constant with one request method.
 */
package com.evvonix.rechargelibrary.app;

public class AppApplicationApiLNT {
	/**
	 * Every entry is sent as a POST by BaseApiManagerLNT, which adds the body JSON and a signed
	 * header.
	 */
	public static final String USER_LOGIN = DomainLNT.DOMAIN_LING_NAN_TONG + "/APPMall/mall/malllogin!login.action";
	public static final String SEND_VERIFY_CODE = DomainLNT.DOMAIN_LING_NAN_TONG + "/APPMall/mall/malllogin!sendVerifyCode.action";
	public static final String USER_SYNC = DomainLNT.DOMAIN_LING_NAN_TONG + "/APPMall/mall/malllogin!userSync.action";
	public static final String USER_REG = DomainLNT.DOMAIN_LING_NAN_TONG + "/APPMall/mall/malllogin!userReg.action";
	public static final String RESET_PASSWORD = DomainLNT.DOMAIN_LING_NAN_TONG + "/APPMall/mall/malllogin!resetPassword.action";
	public static final String QUERY_STORE_INFO = DomainLNT.DOMAIN_LING_NAN_TONG + "/APPMall/mall/mallquery!queryStoreInfo.action";
	public static final String QUERY_USER_CARD = DomainLNT.DOMAIN_LING_NAN_TONG + "/APPMall/mall/mallusercardrelate!queryUserCard.action";
	public static final String USER_CARD_RELATE = DomainLNT.DOMAIN_LING_NAN_TONG + "/APPMall/mall/mallusercardrelate!userCardRelate.action";
	public static final String UNBIND_USER_CARD = DomainLNT.DOMAIN_LING_NAN_TONG + "/APPMall/mall/mallusercardrelate!unbindUserCard.action";
	public static final String MODIFY_USER_INFO = DomainLNT.DOMAIN_LING_NAN_TONG + "/APPMall/mall/mallbusiness!modifyUserInfo.action";
	public static final String CHARGE_RECORD = DomainLNT.DOMAIN_LING_NAN_TONG + "/APPMall/mall/mallquery!queryTJYShopTradeListDetailsbydatebycard.action";
	public static final String QUERY_CHARGE_RATE_TIPS = DomainLNT.DOMAIN_LING_NAN_TONG + "/APPMall/mall/mallczmid!queryChargeRateTips.action";
	
	/**
	 * Complaint calls go to a separate complaint action rather than the mall actions above.
	 */
	public static final String COMPLAINT_QUERY = DomainLNT.DOMAIN_LING_NAN_TONG + "/APPMall/mall/complaint!ComplaintQuery.action";
	public static final String COMPLAINT_SUBMIT = DomainLNT.DOMAIN_LING_NAN_TONG + "/APPMall/mall/complaint!ComplaintSubmit.action";
	
	/**
	 * These four use the root address alone, with no action path, so each request posts to the
	 * bare domain.
	 */
	public static final String GET_BILL_LIST = DomainLNT.DOMAIN_LING_NAN_TONG;//账单单号查询
	public static final String BALANCE_QUERY = DomainLNT.DOMAIN_LING_NAN_TONG;//余额查询
	public static final String FEED_BACK = DomainLNT.DOMAIN_LING_NAN_TONG;//意见反馈
	public static final String CHARGE_COMPLAINT_QUERY = DomainLNT.DOMAIN_LING_NAN_TONG;
	
}
