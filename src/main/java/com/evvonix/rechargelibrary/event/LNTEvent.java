package com.evvonix.rechargelibrary.event;

/**
 * Events posted on LNTEventBus.
 */
public class LNTEvent {
	/** Asks the screens of the library to close. */
	public static class EmptyActivityEvent {
	}
}
