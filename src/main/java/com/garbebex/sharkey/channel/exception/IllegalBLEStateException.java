/*
 * Checked exception thrown by autoOpenClose when the Bluetooth state query fails or reports off.
 */
package com.garbebex.sharkey.channel.exception;

/**
 * 蓝牙连接失败异常
 */
public class IllegalBLEStateException extends Exception {
	private static final long serialVersionUID = -5781517626724174322L;

	public IllegalBLEStateException() {
		super();
	}

	public IllegalBLEStateException(String s) {
		super(s);
	}

}
