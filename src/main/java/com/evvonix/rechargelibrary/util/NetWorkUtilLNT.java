/*
 * Reads the active network from ConnectivityManager, treating a missing service the same as no
 * network.
 */
package com.evvonix.rechargelibrary.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The phone's network: 0 for none, else the connected network's type plus one.
 */
public class NetWorkUtilLNT {
	public static int getNetworkState(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity == null ? null : connectivity.getActiveNetworkInfo();
		// Adding one keeps 0 free for no connection; for example, mobile (type 0) gives 1 and
		// Wi-Fi (type 1) gives 2.
		return info != null && info.isConnected() ? info.getType() + 1 : 0;
	}
}
