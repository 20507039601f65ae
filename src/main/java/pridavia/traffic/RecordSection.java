/*
 * Shows a transactions row only when a default card exists; the row opens the transaction page for
 * that card's instance id.
 */
package pridavia.traffic;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alvalin.tws.phoneside.wallet.R;
import com.alvalin.tws.phoneside.wallet.ui2.activity.CardTransactActivity;

import pridavia.product.Product;

/**
 * The entry to the transactions of the default card (the active one, else the first issued).
 */
public class RecordSection extends TrafficSection {

    @Override
    protected View createView(final Activity page, ViewGroup container) {
        Product card = defaultCard();
        if (card == null) {
            return null;
        }
        // The id is captured now, so a tap opens the card that was default when the row was built,
        // even if it changed before the next refresh.
        final String instanceId = card.getInstanceId();
        return row(page, R.string.wallet_transact_label, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(page, CardTransactActivity.class);
                intent.putExtra("EXTRA_STR_INSTANCE_ID", instanceId);
                page.startActivity(intent);
            }
        });
    }
}
