/*
 * Turns one NFC tag intent into exactly one Handler message. onNewIntent takes the Tag from the
 * intent, opens it through TagIsoService, sends two select commands in order, then asks the
 * service for the record list. Whatever happens, the tag is closed before the message is sent.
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

import java.util.List;

/**
 * Reads the transaction records (SFI 0x18, newest first) of the tag in an NFC intent.
 */
public class NfcRecord {
	private final Handler handler;

	public NfcRecord(Context context, Handler handler) {
		this.handler = handler;
	}

	/**
	 * Posts QUERY_SUCCESS with "status=9000&record=<rec1>,<rec2>,..." (each record in hex with its
	 * status word) or QUERY_FAILED with an error text.
	 */
	public void onNewIntent(Intent intent) {
		// The message is obtained before the try so that success, an empty card and any exception
		// all end in the single sendMessage below.
		Message msg = handler.obtainMessage();
		TagIsoService service = null;
		try {
			Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
			service = new TagIsoService(tag);
			service.tagConnect();
			// Both selects must come before getRecord, and in this order. Their replies are not
			// checked here, so a failed select shows up only as an exception or an empty list
			// later on.
			service.transceive(StringUtil.hexStringToByteArray("00A4000002DDF1"));
			service.transceive(StringUtil.hexStringToByteArray("00A4000002ADF3"));
			List<String> records = service.getRecord();
			// An empty list is reported as QUERY_FAILED with a no-records text, not as a success
			// with an empty record field.
			if (records.isEmpty()) {
				msg.what = NfcConstant.QUERY_FAILED;
				msg.obj = "卡内暂无交易记录";
			} else {
				msg.what = NfcConstant.QUERY_SUCCESS;
				msg.obj = "status=9000&record=" + String.join(",", records);
			}
		} catch (Exception e) {
			// Any exception from reading the extra, connecting or transceiving gets the same
			// re-tap text. No partial record list is ever sent.
			msg.what = NfcConstant.QUERY_FAILED;
			msg.obj = "读取交易记录失败，请重新贴卡";
		} finally {
			// service stays null only when getting the tag or building the service threw, so only
			// a created service is closed.
			if (service != null) {
				service.tagClose();
			}
		}
		handler.sendMessage(msg);
	}
}
