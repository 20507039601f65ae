/*
 * Robolectric tests of how the host starts the plug-in. They cover the manifest's application
 * class and its handling of watch messages through the shared MsgDispatcher, then the main screen.
 * The main-screen tests check the title, the two default module rows, the toast for a module whose
 * activity class is not built, and the debug field that ten title taps reveal and whose text feeds
 * DebugConfig.
 */
package com.alvalin.tws.phoneside.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alvalin.tws.phoneside.wallet.ui2.activity.MainActivity;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.common.TwsMsg;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import pridavia.debug.DebugConfig;
import pridavia.module.ModuleManager;
import pridavia.payment.ResultInfo;

/** The host creates the plug-in and opens its main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void theManifestsAppRegistersTheWatchsWalletMessage() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof WalletApp);
        MsgDispatcher dispatcher = MsgDispatcher.getInstance();

        // A registered handler is expected to claim 9093 and log under WalletCommandHandler. 9094
        // is expected to go unclaimed, so dispatch returns false.
        assertTrue(dispatcher.dispatch(new TwsMsg(9093, new byte[] {1, 2, 3}, 1), new Device()));
        assertFalse(ShadowLog.getLogsForTag("WalletCommandHandler").isEmpty());
        assertFalse(dispatcher.dispatch(new TwsMsg(9094, new byte[0], 0), new Device()));
    }

    @Test
    public void theMainScreenListsTheModules() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(activity.getString(R.string.nfc_wallet),
                activity.getTwsActionBar().getTitleView(false).getText().toString());

        ListView list = activity.findViewById(R.id.module_list);
        ListAdapter adapter = list.getAdapter();
        assertEquals(2, adapter.getCount());
        assertEquals("交通卡", rowText(adapter.getView(0, null, list)));
        assertEquals("门禁卡", rowText(adapter.getView(1, null, list)));
    }

    @Test
    public void aModuleNotInTheBuildShowsNotSupport() {
        // Replaces the module list with one row whose activity class name matches no built class.
        // Tapping it must toast and start nothing.
        ModuleManager.getInstance().setModules(Arrays.asList(new ResultInfo(R.drawable.ic_entrance_card, R.string.door,
                "com.alvalin.tws.phoneside.wallet.ui2.activity.MissingActivity", "")));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.module_list);

        list.getAdapter().getView(0, null, list).performClick();

        assertEquals("Not Support", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void tenQuickTapsOnTheTitleOpenTheDebugField() {
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView title = activity.getTwsActionBar().getTitleView(false);
        EditText debugField = activity.findViewById(R.id.editText1);

        // Nine taps leave the field hidden and the tenth shows it, so the threshold is exactly
        // ten.
        for (int i = 0; i < 9; i++) {
            title.performClick();
        }
        assertEquals(View.GONE, debugField.getVisibility());
        title.performClick();
        assertEquals(View.VISIBLE, debugField.getVisibility());

        debugField.setText("42");
        // Idles the main looper so work posted by the text change runs before DebugConfig is read;
        // 42 is then the stored debug value.
        ShadowLooper.idleMainLooper();
        assertEquals(42, DebugConfig.getInstance().getDebugValue());
    }

    /**
     * Reads the label view of a row built by the adapter without a convertView.
     */
    private static String rowText(View row) {
        return ((TextView) row.findViewById(R.id.simple_list_item_text)).getText().toString();
    }
}
