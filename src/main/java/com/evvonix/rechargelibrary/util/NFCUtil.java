/*
 * Holds the device's default NfcAdapter and builds the three arguments enableForegroundDispatch
 * takes: a PendingIntent back to an activity, a tech-discovered filter, and an IsoDep tech list.
 */
package com.evvonix.rechargelibrary.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.tech.IsoDep;

/**
 * NFC checks and the foreground-dispatch settings for IsoDep cards.
 */
public class NFCUtil {
	private final Context context;
	private final NfcAdapter nfcAdapter;

	public NFCUtil(Context context) {
		this.context = context;
		// getDefaultAdapter returns null on devices without NFC, which both checks below rely on.
		nfcAdapter = NfcAdapter.getDefaultAdapter(context);
	}

	public boolean isSupportNFCFunction() {
		return nfcAdapter != null;
	}

	public boolean isNFCFFunctionOpen() {
		return nfcAdapter != null && nfcAdapter.isEnabled();
	}

	public NfcAdapter getNfcAdapter() {
		return nfcAdapter;
	}

	/**
	 * Brings the given activity back to the front with the tag intent (delivered to onNewIntent).
	 */
	public PendingIntent getmPendingIntent(Class<?> activityClass) {
		Intent intent = new Intent(context, activityClass)
				.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// The system adds the tag to the intent, so it must stay mutable.
		return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_MUTABLE);
	}

	public static IntentFilter[] getmFilter() {
		// This filter matches tags whose technologies include one listed by getmTecList.
		return new IntentFilter[] { new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED) };
	}

	public static String[][] getmTecList() {
		// A single inner array means a tag matches when it supports IsoDep.
		return new String[][] { { IsoDep.class.getName() } };
	}
}
