package com.alvalin.tws.phoneside.wallet;

import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alvalin.tws.phoneside.wallet.ui2.activity.MainActivity;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.common.TwsMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the plug-in as the host does, under Robolectric: the manifest's WalletApp is created, a
 * watch message 9093 goes through the host's dispatcher, and the main screen opens. Not a test:
 * run it by name, `mvn -q test -Dtest=WalletStart`.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletStart {

    @Test
    public void start() {
        System.out.println("plug-in application: " + RuntimeEnvironment.getApplication().getClass().getName());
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
    }
}
