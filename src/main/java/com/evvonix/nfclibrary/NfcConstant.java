package com.evvonix.nfclibrary;

/**
 * Message codes that NfcLogicalNo and NfcRecord post to their handler.
 */
public class NfcConstant {
	/** msg.obj is "status=9000&<key>=<value>". */
	public static final int QUERY_SUCCESS = 0;
	/** msg.obj is the error text. */
	public static final int QUERY_FAILED = 1;
}
