/*
 * Checked exception thrown when a channel service call returns the busy code -1.
 */
package com.garbebex.sharkey.channel.exception;

public class ChannelBusyException extends Exception {
	private static final long serialVersionUID = -4172621655478934865L;

	public ChannelBusyException() {
		super();
	}

	public ChannelBusyException(String s) {
		super(s);
	}

}
