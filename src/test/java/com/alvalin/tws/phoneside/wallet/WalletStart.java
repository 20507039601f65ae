/*
 * Drives the plug-in from start to card service and prints each step instead of asserting, so it
 * reports what happened rather than passing or failing on values. The order matters. The main
 * screen supplies the module list, and the door row opens the door home page, which is fed by the
 * watch. Only after that is the card server started and its URL set under
 * BaseRequest.SERVER_PROPERTY, ahead of the watch's two requests.
 */
package com.alvalin.tws.phoneside.wallet;

import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alvalin.tws.phoneside.wallet.door.homepage.view.DoorHomeActivity;
import com.alvalin.tws.phoneside.wallet.door.preference.SharedPreferenceHelper;
import com.alvalin.tws.phoneside.wallet.ui2.activity.MainActivity;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.common.TwsMsg;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import cardserver.CardServer;
import pridavia.request.BaseRequest;
import watch.Watch;

/**
 * Starts the plug-in as the host does, under Robolectric: the manifest's WalletApp is created, a
 * watch message 9093 goes through the host's dispatcher, the main screen opens, its door card
 * module lists the doors on a stand-in watch, and the watch asks the card service for its card
 * info and the transit applet's state, which the stand-in card server on loopback answers. It
 * pays for nothing and issues no card. Not a test:
 * run it by name, `mvn -q test -Dtest=WalletStart`.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletStart {

    @Test
    public void start() throws Exception {
        System.out.println("plug-in application: " + RuntimeEnvironment.getApplication().getClass().getName());
        // An empty payload is sent, so this shows only whether the dispatcher routes 9093; the
        // flag is false if no handler claims it.
        boolean handled = MsgDispatcher.getInstance().dispatch(new TwsMsg(9093, new byte[0], 0), new Device());
        System.out.println("watch message 9093 handled: " + handled);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("title: " + main.getTwsActionBar().getTitleView(false).getText());
        ListView list = main.findViewById(R.id.module_list);
        ListAdapter modules = list.getAdapter();
        for (int i = 0; i < modules.getCount(); i++) {
            TextView text = modules.getView(i, null, list).findViewById(R.id.simple_list_item_text);
            System.out.println("module " + (i + 1) + ": " + text.getText());
        }

        Watch watch = new Watch("00:11:22:33:44:55");
        // One selected door is put on the watch before it connects, so the door home page has an
        // item 0 to print.
        watch.doors().put(new JSONObject().put("cardId", "0A1B2C3D").put("name", "门禁1").put("selected", true));
        watch.connect();
        // With first use cleared, the door home page opens without the guide layer that
        // DoorCardTest sees when the flag is set.
        SharedPreferenceHelper.getInstance().setFirstUse(false);
        // Row 1 is the door module. The click only records the started intent, which the next line
        // builds into the page.
        modules.getView(1, null, list).performClick();
        DoorHomeActivity doors = Robolectric.buildActivity(DoorHomeActivity.class,
                Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        // Idles the main looper so the door list read from the watch is in the adapter before item
        // 0 is printed.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ListView doorList = doors.findViewById(R.id.door_home_listview_id);
        System.out.println(doors.getTwsActionBar().getTitleView(false).getText() + " on the watch: "
                + doorList.getAdapter().getItem(0));

        CardServer server = new CardServer();
        System.setProperty(BaseRequest.SERVER_PROPERTY, server.url());
        ask(watch, "queryCardInfo", "");
        ask(watch, "appletQuery", "9156000014010001");
        server.stop();
    }

    /** The watch asks the plug-in's card service, which works with the card server. */
    private static void ask(Watch watch, String function, String argument) throws InterruptedException {
        long seq = watch.request(function, argument);
        // Polls up to 1000 times with 10 ms sleeps, about ten seconds, idling the main looper each
        // round so posted work runs. If no answer ever comes, String.join receives null and
        // throws.
        for (int i = 0; i < 1000 && watch.answer(seq) == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        System.out.println("watch asks " + function + ": " + String.join(" ", watch.answer(seq)));
    }
}
