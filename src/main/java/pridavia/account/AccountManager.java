/*
 * Gives the order code two facts about the phone: whether the keyguard is locked, read through the
 * host app's context, and the SIM line number wrapped in a UserInfo. Both are read from system
 * services on each call rather than stored, so the singleton holds no state.
 */
package pridavia.account;

import android.app.KeyguardManager;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.alvalin.tws.phoneside.wallet.WalletApp;

/**
 * The phone's user as orders need them: whether the phone is unlocked, and the user's mobile
 * number, which the watch is given with an order.
 */
public class AccountManager {
    private static final AccountManager instance = new AccountManager();

    public static AccountManager getInstance() {
        return instance;
    }

    public boolean isUnlocked() {
        KeyguardManager keyguard = (KeyguardManager) WalletApp.getHostContext().getSystemService(Context.KEYGUARD_SERVICE);
        // A missing keyguard service counts as unlocked rather than blocking orders.
        return keyguard == null || !keyguard.isKeyguardLocked();
    }

    public static UserInfo getUserInfo() {
        String number = null;
        TelephonyManager telephony = (TelephonyManager) WalletApp.getHostContext().getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // A missing telephony service leaves the number null, the same as a denied permission
            // below.
            number = telephony == null ? null : telephony.getLine1Number();
        } catch (SecurityException e) {
            // without the phone permission the number stays unknown
        }
        return new UserInfo(number);
    }

    public static class UserInfo {
        private final String mobileNumber;

        UserInfo(String mobileNumber) {
            this.mobileNumber = mobileNumber;
        }

        /** The SIM's number, or null when it is not known. */
        public String getMobileNumber() {
            return mobileNumber;
        }
    }
}
