/*
 * A single instance, created when the class loads, is shared by every caller through getInstatnce.
 */
package com.evvonix.rechargelibrary.event;

/**
 * The library's event bus. Nothing subscribes to it yet, so posted events are dropped.
 */
public class LNTEventBus {
	private static final LNTEventBus instance = new LNTEventBus();

	public static LNTEventBus getInstatnce() {
		return instance;
	}

	/**
	 * Accepts any argument, null included, with the same lack of effect.
	 */
	public void post(Object event) {
	}
}
