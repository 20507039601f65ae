/*
 * Callback with a single no-argument notification, handed to RegisterActivity by
 * RegisterUtil.register.
 */
package com.evvonix.rechargelibrary.impl;

public interface RegisterCallbackInterface {
	void onRegisterState();
}
