package com.evvonix.rechargelibrary.impl;

/**
 * 充值返回接口实现类
 *
 */
public interface RechargeCallbackInterface {
	//充值成功，成功返回成功提示，一般成功则提示恭喜充值已成功
	public void onSuccess(String success);
	//充值失败,返回失败提示
	public void onFail(String error);
}
