/*
 * Keeps the wallet's card data in the private SharedPreferences file card_storage through static
 * load and save pairs, and every load returns null when nothing was saved. Keys for per-domain
 * data end with the security domain AID, or with the CPLC for cached AIDs, so each domain keeps
 * its own entry. A card status is serialized with Jce and then Base64-encoded without line breaks,
 * and it is read back the same way. Saves use apply, so the disk write happens in the background
 * while later loads see the new value at once.
 */
package pridavia.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import TRom.CardStatusContext;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.tencent.tws.sharelib.util.HostProxy;

/**
 * What the wallet keeps of the card between runs: its CPLC, the main AID, and per security domain
 * the instances and the last card status the server sent.
 */
public class CardStorage {
    private static SharedPreferences prefs() {
        return HostProxy.getApplication().getSharedPreferences("card_storage", Context.MODE_PRIVATE);
    }

    public static String loadCplc() {
        return prefs().getString("cplc", null);
    }

    public static void saveCplc(String cplc) {
        prefs().edit().putString("cplc", cplc).apply();
    }

    public static Object loadCachedAids(String cplc) {
        return prefs().getString("cached_aids_" + cplc, null);
    }

    public static String loadMainAid() {
        return prefs().getString("main_aid", null);
    }

    public static void saveMainAid(String aid) {
        prefs().edit().putString("main_aid", aid).apply();
    }

    public static String loadIssuerSdAid() {
        return prefs().getString("issuer_sd_aid", null);
    }

    public static String loadInstances(String sdAid) {
        return prefs().getString("instances_" + sdAid, null);
    }

    public static void saveInstances(String sdAid, String json) {
        prefs().edit().putString("instances_" + sdAid, json).apply();
    }

    public static Object loadCardStatus(String sdAid) {
        String saved = prefs().getString("card_status_" + sdAid, null);
        // A domain that never had a status saved gives null rather than an empty
        // CardStatusContext.
        if (saved == null) {
            return null;
        }
        CardStatusContext status = new CardStatusContext();
        status.readFrom(new JceInputStream(Base64.decode(saved, Base64.NO_WRAP)));
        return status;
    }

    public static void saveCardStatus(String sdAid, CardStatusContext status) {
        JceOutputStream out = new JceOutputStream();
        // writeTo emits the fields that readFrom reads back on load. The bytes are encoded with
        // NO_WRAP so the stored string has no line breaks.
        status.writeTo(out);
        prefs().edit().putString("card_status_" + sdAid, Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP))
                .apply();
    }
}
