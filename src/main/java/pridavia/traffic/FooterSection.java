/*
 * Shows one row that, when tapped, opens the help page with the usage-help URL string passed under
 * key_help.
 */
package pridavia.traffic;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alvalin.tws.phoneside.wallet.R;
import com.alvalin.tws.phoneside.wallet.ui2.activity.HelpActivity;

/**
 * The entry to the usage help.
 */
public class FooterSection extends TrafficSection {

    @Override
    protected View createView(final Activity page, ViewGroup container) {
        return row(page, R.string.wallet_help_qa, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(page, HelpActivity.class);
                // The URL is read from the page's resources when the row is tapped, not when it is
                // built.
                intent.putExtra("key_help", page.getString(R.string.wallet_trafficcard_usinghelp_url));
                page.startActivity(intent);
            }
        });
    }
}
