/*
 * One no-argument method; RechargeUtil holds an instance in closeInterface.
 */
package com.evvonix.rechargelibrary.impl;

/**
 * 关闭页面监听，成功和失败都会回调
 *
 */
public interface CloseCallbackInterface {
	public void onClose();
}
