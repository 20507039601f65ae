/*
 * Sets up the wallet in a fixed order. First the card service gets the cached context and a
 * channel to the watch; then the two modules are published, so listeners can open the traffic card
 * and door card screens.
 */
package pridavia.plugin;

import com.alvalin.tws.phoneside.wallet.R;
import com.alvalin.tws.phoneside.wallet.WalletApp;

import java.util.Arrays;

import pridavia.channel.RemoteCardChannel;
import pridavia.facade.WalletManager;
import pridavia.module.ModuleManager;
import pridavia.payment.ResultInfo;

/**
 * Starts the plug-in once the host has created it: binds the card service to the watch's secure
 * element and offers the wallet's modules to the main screen. A module's activity in this plug-in
 * has no package name.
 */
public class PluginStarter {
    /**
     * These activities are named by string, so renaming or moving those classes means changing
     * these constants as well.
     */
    static final String TRAFFIC_CARD = "com.alvalin.tws.phoneside.wallet.ui2.activity.TrafficCardActivity";
    static final String DOOR_CARD = "com.alvalin.tws.phoneside.wallet.door.homepage.view.DoorHomeActivity";

    public static void start() {
        WalletManager.getInstance().init(WalletApp.getCachedContext(), new RemoteCardChannel());
        ModuleManager.getInstance().setModules(Arrays.asList(
                new ResultInfo(R.drawable.ic_transportation_card, R.string.wallet_launcher_trafficcard,
                        TRAFFIC_CARD, ""),
                new ResultInfo(R.drawable.ic_entrance_card, R.string.door, DOOR_CARD, "")));
    }
}
