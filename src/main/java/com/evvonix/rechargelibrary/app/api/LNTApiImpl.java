/*
 * Exposes one method per server action, each pairing an endpoint from AppApplicationApiLNT with
 * the shared manager from BaseApiImplLNT. Every method passes the caller's request object, the
 * class to parse the reply into and the callback straight through. The request therefore runs
 * asynchronously, and the method returns before any result. All calls except queryUserCard parse
 * the reply data as a single object.
 */
package com.evvonix.rechargelibrary.app.api;

import android.content.Context;

import com.evvonix.rechargelibrary.app.AppApplicationApiLNT;

public class LNTApiImpl extends BaseApiImplLNT implements ILNTApi {

	public LNTApiImpl(Context context) {
		super(context);
	}

	/**
	 * 登录
	 * 
	 * @param params
	 */
	public <T> void userLogin(T params, Class<?> clazz, BaseCallBackLNT mCallback) {
		mBaseApiManager.exeNonArray(
				AppApplicationApiLNT.USER_LOGIN,
				params, clazz, mCallback);
	}

	/**
	 * 发送验证码
	 * 
	 * @param params
	 */
	public <T> void sendVerifyCode(T params, Class<?> clazz, BaseCallBackLNT mCallback) {
		mBaseApiManager.exeNonArray(
				AppApplicationApiLNT.SEND_VERIFY_CODE,
				params, clazz, mCallback);
	}
	
	/**
	 * 用户同步验证
	 * 
	 * @param params
	 */
	public <T> void userSync(T params, Class<?> clazz, BaseCallBackLNT mCallback) {
		mBaseApiManager.exeNonArray(
				AppApplicationApiLNT.USER_SYNC,
				params, clazz, mCallback);
	}

	/**
	 * 用户注册
	 * 
	 * @param params
	 */
	public <T> void userReg(T params, Class<?> clazz, BaseCallBackLNT mCallback) {
		mBaseApiManager.exeNonArray(
				AppApplicationApiLNT.USER_REG,
				params, clazz, mCallback);
	}
	
	/**
	 * 重置密码
	 * 
	 * @param params
	 */
	public <T> void resetPassword(T params, Class<?> clazz, BaseCallBackLNT mCallback) {
		mBaseApiManager.exeNonArray(
				AppApplicationApiLNT.RESET_PASSWORD,
				params, clazz, mCallback);
	}
	
	/**
	 * 查询门店信息
	 * 
	 * @param params
	 */
	public <T> void queryStoreInfo(T params, Class<?> clazz, BaseCallBackLNT mCallback) {
		mBaseApiManager.exeNonArray(
				AppApplicationApiLNT.QUERY_STORE_INFO,
				params, clazz, mCallback);
	}
	
	/**
	 * 查询用户绑定的卡片信息
	 * 
	 * @param params
	 */
	public <T> void queryUserCard(T params, Class<?> clazz, BaseCallBackLNT mCallback) {
		// Uses exeArray, so clazz names the element type and onMsgComplete receives the data of a
		// BaseData4List reply.
		mBaseApiManager.exeArray(
				AppApplicationApiLNT.QUERY_USER_CARD,
				params, clazz, mCallback);
	}
	
	/**
	 * 绑定卡片
	 * 
	 * @param params
	 */
	public <T> void userCardRelate(T params, Class<?> clazz, BaseCallBackLNT mCallback) {
		// Uses exeNonArray, so the reply is parsed as one object of clazz, unlike queryUserCard
		// above.
		mBaseApiManager.exeNonArray(
				AppApplicationApiLNT.USER_CARD_RELATE,
				params, clazz, mCallback);
	}
	
	/**
	 * 卡片解绑
	 * 
	 * @param params
	 */
	public <T> void unbindUserCard(T params, Class<?> clazz, BaseCallBackLNT mCallback) {
		mBaseApiManager.exeNonArray(
				AppApplicationApiLNT.UNBIND_USER_CARD,
				params, clazz, mCallback);
	}
	
	/**
	 * 修改用户信息
	 * 
	 * @param params
	 */
	public <T> void modifyUserInfo(T params, Class<?> clazz, BaseCallBackLNT mCallback) {
		mBaseApiManager.exeNonArray(
				AppApplicationApiLNT.MODIFY_USER_INFO,
				params, clazz, mCallback);
	}
	
	/**
	 * 充值记录
	 * 
	 * @param params
	 */
	public <T> void chargeRecord(T params, Class<?> clazz, BaseCallBackLNT mCallback) {
		mBaseApiManager.exeNonArray(
				AppApplicationApiLNT.CHARGE_RECORD,
				params, clazz, mCallback);
	}

	/**
	 * 充值优惠提示
	 * 
	 * @param params
	 */
	public <T> void queryChargeRateTips(T params, Class<?> clazz, BaseCallBackLNT mCallback) {
		mBaseApiManager.exeNonArray(
				AppApplicationApiLNT.QUERY_CHARGE_RATE_TIPS,
				params, clazz, mCallback);
	}
	
	/**
	 * Posts to the complaint query action, and the reply is read as one object of clazz.
	 */
	public <T> void complaintQuery(T params, Class<?> clazz, BaseCallBackLNT mCallback) {
		mBaseApiManager.exeNonArray(
				AppApplicationApiLNT.COMPLAINT_QUERY,
				params, clazz, mCallback);
	}
	
	public <T> void complaintSubmit(T params, Class<?> clazz, BaseCallBackLNT mCallback) {
		mBaseApiManager.exeNonArray(
				AppApplicationApiLNT.COMPLAINT_SUBMIT,
				params, clazz, mCallback);
	}
	
	/**
	 * GET_BILL_LIST, like the three constants used below, is the bare root address, so this
	 * request posts to the domain with no action path.
	 */
	public <T> void getBillList(T params, Class<?> clazz, BaseCallBackLNT mCallback) {
		mBaseApiManager.exeNonArray(
				AppApplicationApiLNT.GET_BILL_LIST,
				params, clazz, mCallback);
	}
	
	/**
	 * Its request reaches the same URL as getBillList, feedback and chargeComplaintQuery and
	 * differs only in the body it sends.
	 */
	public <T> void balanceQuery(T params, Class<?> clazz, BaseCallBackLNT mCallback) {
		mBaseApiManager.exeNonArray(
				AppApplicationApiLNT.BALANCE_QUERY,
				params, clazz, mCallback);
	}
	
	public <T> void feedback(T params, Class<?> clazz, BaseCallBackLNT mCallback) {
		mBaseApiManager.exeNonArray(
				AppApplicationApiLNT.FEED_BACK,
				params, clazz, mCallback);
	}
	
	public <T> void chargeComplaintQuery(T params, Class<?> clazz, BaseCallBackLNT mCallback) {
		mBaseApiManager.exeNonArray(
				AppApplicationApiLNT.CHARGE_COMPLAINT_QUERY,
				params, clazz, mCallback);
	}

}
