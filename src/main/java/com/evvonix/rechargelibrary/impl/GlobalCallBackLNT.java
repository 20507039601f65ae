/*
 * Single no-argument callback, onGlobal, implemented by the host.
 */
package com.evvonix.rechargelibrary.impl;

public interface GlobalCallBackLNT {
	void onGlobal();
}
