/*
 * Reads a card number from the NFC tag in an intent and reports it to a Handler as a message.
 * TagIsoService connects to the tag, selects a file with a fixed command, and reads the public
 * info. The outcome is posted with one of the NfcConstant codes.
 */
package com.evvonix.nfclibrary;

import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Handler;
import android.os.Message;

import com.evvonix.nfclibrary.service.TagIsoService;
import com.evvonix.nfclibrary.util.StringUtil;

/**
 * Reads the card number of the tag in an NFC intent: the application number of the public-info
 * file (SFI 0x15), 16 hex digits whose last 10 are the logical number.
 */
public class NfcLogicalNo {
	private final Handler handler;

	/**
	 * The context is not kept; only the handler is used.
	 */
	public NfcLogicalNo(Context context, Handler handler) {
		this.handler = handler;
	}

	/**
	 * Posts QUERY_SUCCESS with "status=9000&cardno=<number>" or QUERY_FAILED with an error text.
	 * The tag is closed before posting, so the receiver can connect to it again.
	 */
	public void onNewIntent(Intent intent) {
		Message msg = handler.obtainMessage();
		TagIsoService service = null;
		try {
			Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
			service = new TagIsoService(tag);
			service.tagConnect();
			service.transceive(StringUtil.hexStringToByteArray("00A4000002DDF1"));
			String cardNo = service.getPublicInfo().applicationNo;
			msg.what = NfcConstant.QUERY_SUCCESS;
			msg.obj = "status=9000&cardno=" + cardNo;
		} catch (Exception e) {
			msg.what = NfcConstant.QUERY_FAILED;
			msg.obj = "读取卡号失败，请重新贴卡";
		} finally {
			if (service != null) {
				service.tagClose();
			}
		}
		// Sent after the finally block, so the message reflects whichever branch ran and the tag
		// is already closed.
		handler.sendMessage(msg);
	}
}
