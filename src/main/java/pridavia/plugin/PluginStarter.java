package pridavia.plugin;

import com.alvalin.tws.phoneside.wallet.R;

import java.util.Arrays;

import pridavia.module.ModuleManager;
import pridavia.payment.ResultInfo;

/**
 * Starts the plug-in once the host has created it: offers the wallet's modules to the main
 * screen. A module's activity in this plug-in has no package name.
 */
public class PluginStarter {
    static final String TRAFFIC_CARD = "com.alvalin.tws.phoneside.wallet.ui2.activity.TrafficCardActivity";
    static final String DOOR_CARD = "com.alvalin.tws.phoneside.wallet.door.homepage.view.DoorHomeActivity";

    public static void start() {
        ModuleManager.getInstance().setModules(Arrays.asList(
                new ResultInfo(R.drawable.ic_transportation_card, R.string.wallet_launcher_trafficcard,
                        TRAFFIC_CARD, ""),
                new ResultInfo(R.drawable.ic_entrance_card, R.string.door, DOOR_CARD, "")));
    }
}
