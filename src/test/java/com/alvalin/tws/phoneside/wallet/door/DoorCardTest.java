/*
 * Robolectric tests of the door card module against a Watch that holds a JSON array of doors and
 * can be connected or disconnected. Each test links a fresh watch and resets the first-use flags.
 * It then drives the activities directly or from the main screen, idling or advancing the main
 * looper so posted work and timeouts fire. NFC taps are mock NfcA tags whose ATQA and SAK decide,
 * through NfcCardReader.checkTagType, whether a card is taken. Push messages arrive as broadcasts
 * to the app's package.
 */
package com.alvalin.tws.phoneside.wallet.door;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.NfcA;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alvalin.tws.phoneside.wallet.R;
import com.alvalin.tws.phoneside.wallet.WalletApp;
import com.alvalin.tws.phoneside.wallet.door.binding.view.BindingActivity;
import com.alvalin.tws.phoneside.wallet.door.detail.view.DetailActiviy;
import com.alvalin.tws.phoneside.wallet.door.homepage.view.DoorHomeActivity;
import com.alvalin.tws.phoneside.wallet.door.preference.SharedPreferenceHelper;
import com.alvalin.tws.phoneside.wallet.door.usermanual.UserManualActivity;
import com.alvalin.tws.phoneside.wallet.ui2.activity.MainActivity;
import com.tencent.android.tpush.XGPushBaseReceiver;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

import pridavia.nfc2.NfcCardReader;
import watch.Watch;

/** The door card module: its home page, binding, detail and push messages, with a stand-in watch. */
@RunWith(RobolectricTestRunner.class)
public class DoorCardTest {
    /**
     * Shared with the helpers below, which enable NFC on it and send broadcasts through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private Watch watch;

    @Before
    public void linkAWatch() {
        // A new Watch per test, so doors put on one test's watch are not seen by the next.
        watch = new Watch("00:11:22:33:44:55");
        watch.connect();
        // This is the baseline for every test. First use is off, so the guide layer stays hidden
        // unless a test sets it again. First door add is on, so the binding test can see it
        // cleared.
        SharedPreferenceHelper.getInstance().setFirstUse(false);
        SharedPreferenceHelper.getInstance().setFirstAddDoor(true);
    }

    @Test
    public void theHomePageShowsTheGuideFirstThenTheWatchsDoors() throws Exception {
        addDoors("门禁1", "门禁2");
        // Doors are on the watch before any page opens. First use is set only here, so the home
        // page opened from the main screen shows the guide.
        SharedPreferenceHelper.getInstance().setFirstUse(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView modules = main.findViewById(R.id.module_list);
        modules.getAdapter().getView(1, null, modules).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(DoorHomeActivity.class.getName(), opened.getComponent().getClassName());

        DoorHomeActivity first = Robolectric.buildActivity(DoorHomeActivity.class, opened).setup().get();
        assertEquals(View.VISIBLE, first.findViewById(R.id.door_guaid_layer_id).getVisibility());

        // A second home page opened through openHome, which idles the main looper, so the watch's
        // two doors are in its list in the order they were added.
        ListView doors = openHome().findViewById(R.id.door_home_listview_id);
        assertEquals(2, doors.getAdapter().getCount());
        assertEquals("门禁1", doors.getAdapter().getItem(0));
        assertEquals("门禁2", doors.getAdapter().getItem(1));
        // Two home pages were built in this test, and the static counter must read 2 afterwards.
        assertEquals(2, WalletApp.loadCount);
    }

    @Test
    public void aWatchThatDoesNotAnswerGivesTheErrorText() {
        // Disconnecting before the page opens leaves the door sync unanswered. The spinner shows
        // until the two-second advance lets the timeout text replace it.
        watch.disconnect();
        DoorHomeActivity home = openHome();
        assertEquals(View.VISIBLE, home.findViewById(R.id.wallet_main_loading_process).getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        TextView error = home.findViewById(R.id.door_main_error_tv_id);
        assertTrue(error.isShown());
        assertEquals(home.getString(R.string.door_sync_time_out), error.getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.wallet_main_loading_process).getVisibility());
    }

    @Test
    public void bindingAsksForNfcAndItsButtonOpensTheSettings() {
        // With NFC off, the binding button asks first, and the dialog's positive button must start
        // the system NFC settings action.
        shadowOf(nfc()).setEnabled(false);
        DoorHomeActivity home = openHome();
        home.findViewById(R.id.door_start_binding_button_id).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.settings.NFC_SETTINGS", shadowOf(home).getNextStartedActivity().getAction());

        // With NFC back on, the same button goes straight to BindingActivity.
        shadowOf(nfc()).setEnabled(true);
        home.findViewById(R.id.door_start_binding_button_id).performClick();
        assertEquals(BindingActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCardHeldToThePhoneIsBoundOnTheWatch() throws Exception {
        NfcAdapter nfc = nfc();
        // Set on the static counter before the binding page is built; with it at 2 the door the
        // watch receives is named 门禁3, as asserted below.
        WalletApp.loadCount = 2;
        BindingActivity page = Robolectric.buildActivity(BindingActivity.class).setup().get();
        page.findViewById(R.id.door_start_binding_button_id).performClick();
        assertEquals(page.getString(R.string.door_binding_summery_binding_identify_ing), title(page));

        // ATQA 04 00 with SAK 08 is a pair the reader accepts. The mock tag's id 0A1B2C3D becomes
        // the bound door's cardId.
        shadowOf(nfc).dispatchTagDiscovered(nfcATag(new byte[] {0x04, 0x00}, (short) 0x08));
        shadowOf(Looper.getMainLooper()).idle();

        JSONObject door = watch.doors().getJSONObject(0);
        assertEquals("0A1B2C3D", door.getString("cardId"));
        assertEquals("门禁3", door.getString("name"));
        assertEquals(page.getString(R.string.door_binding_summery_binding_success), title(page));

        // After success the same button leads on: it opens the user manual, finishes the page and
        // clears the first-add flag that linkAWatch set.
        page.findViewById(R.id.door_start_binding_button_id).performClick();
        assertEquals(UserManualActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
        assertFalse(SharedPreferenceHelper.getInstance().isFirstAddDoor());
    }

    @Test
    public void anUnsupportedCardOrNoCardGivesItsPage() {
        NfcAdapter nfc = nfc();
        BindingActivity page = Robolectric.buildActivity(BindingActivity.class).setup().get();
        page.findViewById(R.id.door_start_binding_button_id).performClick();

        // ATQA 00 00 with SAK 00 is refused, so the title shows the identify error and no door
        // reaches the watch.
        shadowOf(nfc).dispatchTagDiscovered(nfcATag(new byte[] {0x00, 0x00}, (short) 0x00));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page.getString(R.string.door_identify_error_titile), title(page));
        assertEquals(0, watch.doors().length());

        // Pressing again restarts identification. With no tag in the 20 seconds advanced, the
        // title turns to the timeout text.
        page.findViewById(R.id.door_start_binding_button_id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(page.getString(R.string.door_start_identifying_timeout), title(page));
    }

    @Test
    public void aWatchThatDoesNotTakeTheCardGivesTheBindingError() {
        NfcAdapter nfc = nfc();
        BindingActivity page = Robolectric.buildActivity(BindingActivity.class).setup().get();
        page.findViewById(R.id.door_start_binding_button_id).performClick();
        // Disconnected after identification starts but before the tag, so the card is read and
        // only the watch step goes unanswered.
        watch.disconnect();

        shadowOf(nfc).dispatchTagDiscovered(nfcATag(new byte[] {0x04, 0x00}, (short) 0x08));
        shadowOf(Looper.getMainLooper()).idle();
        // The first idle runs the tag handling, the 12-second advance passes the watch timeout,
        // and the last idle runs what that timeout posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(page.getString(R.string.door_binding_error_title), title(page));
    }

    @Test
    public void theReaderTakesMifareAndTheListedNfcACards() {
        Bundle nfcA = new Bundle();
        nfcA.putShort(NfcA.EXTRA_SAK, (short) 0x08);
        nfcA.putByteArray(NfcA.EXTRA_ATQA, new byte[] {0x04, 0x00});
        Tag mifare = Tag.createMockTag(new byte[] {1, 2, 3, 4},
                new int[] {TagTechnology.NFC_A, TagTechnology.MIFARE_CLASSIC}, new Bundle[] {nfcA, new Bundle()}, 0);
        // checkTagType gives 0 for an accepted card and -1 or -2 for the two kinds of refusal. A
        // tag that also lists MIFARE_CLASSIC is accepted, while these three NfcA-only pairs are
        // refused, the last one with -2.
        assertEquals(0, NfcCardReader.checkTagType(mifare));
        assertEquals(-1, NfcCardReader.checkTagType(nfcATag(new byte[] {0x44, 0x03}, (short) 0x20)));
        assertEquals(-1, NfcCardReader.checkTagType(nfcATag(new byte[] {0x08, 0x00}, (short) 0x88)));
        assertEquals(-2, NfcCardReader.checkTagType(nfcATag(new byte[] {0x44, 0x00}, (short) 0x20)));
    }

    @Test
    public void unbindingADoorRemovesItFromTheWatchAndTheList() throws Exception {
        addDoors("门禁1", "门禁2");
        DoorHomeActivity home = openHome();
        ListView doors = home.findViewById(R.id.door_home_listview_id);
        // Clicking position 0 opens the detail for the first door added, 门禁1.
        doors.performItemClick(null, 0, 0);
        DetailActiviy detail = Robolectric.buildActivity(DetailActiviy.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("门禁1", ((TextView) detail.findViewById(R.id.door_detail_name_id)).getText().toString());

        // Only the chosen door leaves the watch. The toast, the finished page and a fresh home
        // page listing just 门禁2 all confirm it.
        detail.findViewById(R.id.door_detail_unbind_id).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(detail.getString(R.string.door_detail_cancel_binding_title), ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        assertEquals(1, watch.doors().length());
        doors = openHome().findViewById(R.id.door_home_listview_id);
        assertEquals(1, doors.getAdapter().getCount());
        assertEquals("门禁2", doors.getAdapter().getItem(0));
    }

    @Test
    public void unbindingWithAWatchThatDoesNotAnswerTimesOut() throws Exception {
        addDoors("门禁1");
        DoorHomeActivity home = openHome();
        ((ListView) home.findViewById(R.id.door_home_listview_id)).performItemClick(null, 0, 0);
        DetailActiviy detail = Robolectric.buildActivity(DetailActiviy.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // Disconnected after the detail opened, so the page has its door but the unbind request is
        // never answered.
        watch.disconnect();

        detail.findViewById(R.id.door_detail_unbind_id).performClick();
        // The button is disabled as soon as the request is sent. After the 12-second advance the
        // timeout toast shows, the page stays open and the door is still on the watch.
        assertFalse(detail.findViewById(R.id.door_detail_unbind_id).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));

        assertEquals(detail.getString(R.string.door_sync_time_out), ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
        assertEquals(1, watch.doors().length());
    }

    @Test
    public void aPushedMessageIsShownWhileTheWatchIsActiveAndKeptOtherwise() {
        // With the watch connected, a push becomes one notification and nothing is kept. Once it
        // is disconnected, the second push adds no notification and is saved as the XG message
        // instead.
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        app.sendBroadcast(push("门禁", "来访登记"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(notifications).size());
        assertEquals("来访登记", shadowOf(notifications).getAllNotifications().get(0).extras.getString("android.text"));
        assertNull(SharedPreferenceHelper.getInstance().getXgMsg());

        watch.disconnect();
        app.sendBroadcast(push("门禁", "门禁卡已过期"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(notifications).size());
        assertEquals("门禁卡已过期", SharedPreferenceHelper.getInstance().getXgMsg().getContent());
    }

    /**
     * Builds the home page and idles the main looper so the door sync with the watch has run
     * before the caller reads the list.
     */
    private DoorHomeActivity openHome() {
        DoorHomeActivity home = Robolectric.buildActivity(DoorHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private void addDoors(String... names) throws Exception {
        for (int i = 0; i < names.length; i++) {
            // Card ids are 0000000 followed by the index, so each name gets its own id, and no
            // door is selected.
            watch.doors().put(new JSONObject().put("cardId", "0000000" + i).put("name", names[i]).put("selected", false));
        }
    }

    private NfcAdapter nfc() {
        // Sets the NFC hardware flag and the package feature so getDefaultAdapter has an adapter
        // to return, then enables it. Tests that want NFC off disable it afterwards.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        NfcAdapter nfc = NfcAdapter.getDefaultAdapter(app);
        shadowOf(nfc).setEnabled(true);
        return nfc;
    }

    private static Tag nfcATag(byte[] atqa, short sak) {
        Bundle extras = new Bundle();
        extras.putShort(NfcA.EXTRA_SAK, sak);
        extras.putByteArray(NfcA.EXTRA_ATQA, atqa);
        // Every mock tag carries the same four-byte id, so any accepted card binds as 0A1B2C3D;
        // only ATQA and SAK vary.
        return Tag.createMockTag(new byte[] {0x0A, 0x1B, 0x2C, 0x3D}, new int[] {TagTechnology.NFC_A},
                new Bundle[] {extras}, 0);
    }

    private static String title(BindingActivity page) {
        return ((TextView) page.findViewById(R.id.door_binding_title_id)).getText().toString();
    }

    private static Intent push(String title, String content) {
        // Scoped to the app's package so only its own push receiver gets the broadcast.
        return new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE).setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(XGPushBaseReceiver.TITLE, title).putExtra(XGPushBaseReceiver.CONTENT, content);
    }
}
