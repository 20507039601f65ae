/*
 * Listener a host implements, with two no-argument methods, onFinish and onShow.
 */
package com.evvonix.rechargelibrary.impl;

/**
 *	关闭页面监听，成功和失败都会回调
 *
 */
public interface FinishCallbackInterface {
	public void onFinish();
	//自定义提示写到onShow里面
	public void onShow();
}
