/*
 * Reads the active network from the connectivity service and reports the phone offline unless that
 * network is connected, optionally also showing a short toast.
 */
package pridavia.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.alvalin.tws.phoneside.wallet.R;

/**
 * Whether the phone has no network, the wallet's servers being out of reach then.
 */
public class NetworkChecker {

    public static boolean isUnavailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing service, no active network, or a network still connecting all count as
        // unavailable.
        return info == null || !info.isConnected();
    }

    /** Like isUnavailable, and tells the user when there is no network. */
    public static boolean notifyIfUnavailable(Context context) {
        boolean unavailable = isUnavailable(context);
        if (unavailable) {
            Toast.makeText(context, R.string.wallet_sync_err_network, Toast.LENGTH_SHORT).show();
        }
        return unavailable;
    }
}
