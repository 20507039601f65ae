/*
 * Checked exception thrown by autoOpenClose when opening the channel returns false, whether by
 * timeout or by failure.
 */
package com.garbebex.sharkey.channel.exception;

/**
 * open channel time out
 */
public class OpenChannelTimeOutException extends Exception {
	private static final long serialVersionUID = 2540743407476633122L;

	public OpenChannelTimeOutException() {
		super();
	}

	public OpenChannelTimeOutException(String s) {
		super(s);
	}

}
