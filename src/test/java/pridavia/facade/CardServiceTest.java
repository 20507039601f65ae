/*
 * Each test starts a fresh CardServer on a loopback port, points BaseRequest at its url through a
 * system property, and connects a Watch with a fixed address; the server is stopped after each.
 * Requests go through call, which asks the watch to run a function and pumps the main looper until
 * the answer arrives. The answer is a String[] of a code ("0" on success) and a payload. The tests
 * check those answers against what the server keeps: the CPLC, installs and tag reads, the active
 * instance and resets.
 */
package pridavia.facade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cardserver.CardServer;
import pridavia.request.BaseRequest;
import watch.Watch;

/** The card service as the watch uses it, with the stand-in card server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class CardServiceTest {
    /**
     * TRANSIT and OTHER are two instance ids. A sync succeeds only with a token from
     * server.newToken, as the failing sync with a made-up token shows.
     */
    private static final String TRANSIT = "9156000014010001";
    private static final String OTHER = "5943542E55534552";
    private CardServer server;
    private Watch watch;

    @Before
    public void startTheServerAndLinkAWatch() throws Exception {
        server = new CardServer();
        // Set before the watch connects so that every wallet request reaches this test's server;
        // each test gets a new server on a new port.
        System.setProperty(BaseRequest.SERVER_PROPERTY, server.url());
        watch = new Watch("00:11:22:33:44:66");
        watch.connect();
    }

    @After
    public void stopTheServer() {
        server.stop();
    }

    @Test
    public void cardInfoIsTheCplcThenTheSavedOne() throws Exception {
        // With the watch connected, queryCardInfo answers code "0" and the secure element's CPLC.
        String cplc = watch.secureElement().cplc();
        assertArrayEquals(new String[] {"0", cplc}, call("queryCardInfo", null));

        // With the watch disconnected, WalletManager must still report the CPLC read while it was
        // connected.
        watch.disconnect();
        final List<String> answers = new ArrayList<>();
        WalletManager.getInstance().queryCardInfo(new ResultCallback() {
            @Override
            public void onError(int code, String msg) {
                answers.add("error " + code);
            }

            @Override
            public void onSuccess(String statusJson) {
                answers.add(statusJson);
            }
        });
        // Polls at most 500 times with 10 ms sleeps, about five seconds, idling the main looper so
        // that the callback can run; if no answer came, answers.get(0) throws and the test fails.
        for (int i = 0; i < 500 && answers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(cplc, answers.get(0));
    }

    @Test
    public void instanceSyncInstallsAndPersonalisesTheInstance() throws Exception {
        // A token worth 500 fen installs and personalises the instance, and reading the amount tag
        // then gives that 500 back.
        String[] answer = call("syncInstance", instance(TRANSIT, server.newToken(500)));

        assertEquals("0", answer[0]);
        JSONObject record = new JSONArray(answer[1]).getJSONObject(0);
        assertEquals(TRANSIT, record.getString("instance_id"));
        assertEquals(2, record.getInt("instance_install"));
        assertEquals("{\"amount\":\"500\"}", call("loadInstanceTags", tags(TRANSIT, "amount"))[1]);

        // A token the server never issued is refused when personalisation starts, so the code is
        // not "0".
        assertNotEquals("0", call("syncInstance", instance(OTHER, "not issued by the server"))[0]);
    }

    @Test
    public void instanceTagsAreWhatTheCardHoldsAfterATopUpToo() throws Exception {
        // A zero-amount token personalises without a credit; the card number is the server's first
        // issued one, 31010000 followed by 00000001.
        call("syncInstance", instance(TRANSIT, server.newToken(0)));

        JSONObject read = new JSONObject(call("loadInstanceTags", tags(TRANSIT, "amount,card_number"))[1]);
        assertEquals("0", read.getString("amount"));
        assertEquals("3101000000000001", read.getString("card_number"));

        // updateToken with a 1234 fen token tops up the instance; the balance APDU then returns
        // 000004D2, which is 1234 in hex, followed by the 9000 status word.
        assertEquals("0", call("updateToken", instance(TRANSIT, server.newToken(1234)))[0]);
        assertEquals("{\"amount\":\"1234\"}", call("loadInstanceTags", tags(TRANSIT, "amount"))[1]);
        assertEquals("000004D29000", watch.secureElement().transmit("805C000204"));

        // OTHER was never synced, so the server finds no applet for it and its NOT_FOUND code
        // comes back as the answer code.
        assertEquals(String.valueOf(CardServer.NOT_FOUND), call("loadInstanceTags", tags(OTHER, "amount"))[0]);
    }

    @Test
    public void appletSelectActivatesOneInstanceAndQueryTellsIt() throws Exception {
        call("syncInstance", instance(TRANSIT, server.newToken(0)));
        call("syncInstance", instance(OTHER, server.newToken(0)));

        // Selecting one instance deactivates the other: each query shows 1 only for the instance
        // selected last.
        assertEquals("0", call("appletSelect", TRANSIT)[0]);
        assertEquals(1, new JSONObject(call("appletQuery", TRANSIT)[1]).getInt("instance_active"));
        assertEquals(0, new JSONObject(call("appletQuery", OTHER)[1]).getInt("instance_active"));

        call("appletSelect", OTHER);
        assertEquals(0, new JSONObject(call("appletQuery", TRANSIT)[1]).getInt("instance_active"));
        assertEquals(1, new JSONObject(call("appletQuery", OTHER)[1]).getInt("instance_active"));
    }

    @Test
    public void appletResetGivesTheServersResultOrTheError() throws Exception {
        call("syncInstance", instance(TRANSIT, server.newToken(0)));
        // The first reset removes the applet and answers result:0; the second finds nothing and
        // carries NOT_FOUND in the payload while the code stays "0".
        assertArrayEquals(new String[] {"0", "result:0"}, call("appletReset", TRANSIT));
        assertArrayEquals(new String[] {"0", "result:" + CardServer.NOT_FOUND}, call("appletReset", TRANSIT));

        server.stop();
        // With the server stopped, the request fails before any server result, and the code is
        // BaseRequest.ERROR_NETWORK.
        assertEquals(String.valueOf(BaseRequest.ERROR_NETWORK), call("appletReset", TRANSIT)[0]);
    }

    /**
     * watch.request returns the sequence number that tags its answer. The loop waits up to 1000 ×
     * 10 ms, about ten seconds, idling the main looper so that main-thread work can run. If no
     * answer arrives it returns null, which callers would then index.
     */
    private String[] call(String function, String argument) throws InterruptedException {
        long seq = watch.request(function, argument);
        for (int i = 0; i < 1000 && watch.answer(seq) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return watch.answer(seq);
    }

    /**
     * Builds the instance JSON that the sync and token functions take; extra_info is always empty
     * here.
     */
    private static String instance(String id, String token) throws Exception {
        return new JSONObject().put("instance_id", id).put("instance_token", token).put("extra_info", "").toString();
    }

    /**
     * The tag argument is a comma-separated list of tag names, such as "amount,card_number".
     */
    private static String tags(String id, String tags) throws Exception {
        return new JSONObject().put("instance_id", id).put("tag", tags).toString();
    }
}
