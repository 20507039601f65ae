/*
 * Wraps the IsoDep view of the tag carried in an NFC intent. NfcReset connects it,
 * LntNfctransceive exchanges one APDU at a time, and nfcClose releases it. The Context and Handler
 * passed to the constructor are not kept.
 */
package com.evvonix.rechargelibrary.util;

import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Handler;

import java.io.IOException;

/**
 * IsoDep link to the card of an NFC tag intent. Replies come back raw, status word included; a
 * card that is gone answers "6900".
 */
public class LntNfc {
	private final Intent intent;
	private IsoDep isoDep;

	public LntNfc(Context context, Handler handler, Intent intent) {
		this.intent = intent;
		Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
		if (tag != null) {
			// isoDep stays null for an intent without a tag; NfcReset then returns false.
			isoDep = IsoDep.get(tag);
		}
	}

	public Intent getIntent() {
		return intent;
	}

	/**
	 * Connects the card again; false when it is no longer at the reader.
	 */
	public boolean NfcReset() {
		if (isoDep == null) {
			return false;
		}
		try {
			// An open link is closed first so that connect starts a fresh session.
			if (isoDep.isConnected()) {
				isoDep.close();
			}
			isoDep.connect();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public void nfcClose() {
		if (isoDep != null) {
			try {
				isoDep.close();
			} catch (IOException e) {
			}
		}
	}

	public byte[] LntNfctransceive(byte[] apdu) {
		try {
			// With no tag, the null isoDep throws here and is caught the same way as a lost card.
			return isoDep.transceive(apdu);
		} catch (Exception e) {
			LNTReData.LntLog("NFC", "transceive error = " + e.getMessage());
			// Two bytes are returned so that code reading the last two bytes as a status word can
			// still index them.
			return new byte[] { 0x69, 0x00 };
		}
	}
}
