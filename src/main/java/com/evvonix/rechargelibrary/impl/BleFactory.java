/*
 * Picks the connection implementation for a connection type. Only RechargeUtil.LINKLOVE gets one,
 * from ConnectBLEFactoryImpl.getInstance with RechargeUtil's stored application context (or the
 * caller's if none is stored) and mProvider. Every other type, or an exception thrown while
 * building it, gives null.
 */
package com.evvonix.rechargelibrary.impl;

import android.content.Context;

import com.example.android.bluetoothlegatt.ConnectBLEFactoryImpl;
import com.evvonix.connectfactorylibrary.ConnectFactoryImpl;

/**
 *蓝牙连接接口实现类的工厂类
 *
 */
public class BleFactory {
	public static ConnectFactoryImpl getConnectFactory(int connectType, Context context) {
		ConnectFactoryImpl t_connectImpl = null;
		switch (connectType) {
		case RechargeUtil.LINKLOVE:
			try {
				// 未调用setBluetoothBase时使用传入的context
				Context t_context = RechargeUtil.applicationContext != null ? RechargeUtil.applicationContext : context;
				t_connectImpl = ConnectBLEFactoryImpl.getInstance(t_context,RechargeUtil.mProvider);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}

		return t_connectImpl;
	}
}
