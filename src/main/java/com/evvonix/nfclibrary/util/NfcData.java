/*
 * Provides a static log entry point whose body performs no action.
 */
package com.evvonix.nfclibrary.util;

public class NfcData {
	public static void nfcSdkLog(String tag, String msg) {
	}
}
