/*
 * Returns null, which hides the section, while the status manager reports active; otherwise it
 * returns a padded text notice.
 */
package pridavia.traffic;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvalin.tws.phoneside.wallet.R;

import pridavia.status.StatusManager;

/**
 * The notice that the watch is not connected, so that the cards cannot be read.
 */
public class HeaderSection extends TrafficSection {

    @Override
    protected View createView(Activity page, ViewGroup container) {
        if (StatusManager.getInstance().isActive()) {
            return null;
        }
        TextView notice = new TextView(page);
        // Padding is given in pixels, as setPadding takes it.
        notice.setPadding(32, 16, 32, 16);
        notice.setText(R.string.wallet_disconnect_tips);
        return notice;
    }
}
