/*
 * Shows a top-up row only when a default card exists; tapping it orders scene 1 for that card,
 * with no issue fee and TOPUP_AMOUNT to pay.
 */
package pridavia.traffic;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.alvalin.tws.phoneside.wallet.R;

import pridavia.config.WalletConfig;
import pridavia.product.Product;

/**
 * The top-up of the default card, once the watch holds an issued card.
 */
public class RechargeSection extends TrafficSection {

    @Override
    protected View createView(final Activity page, ViewGroup container) {
        // Resolved when the view is built, so a change of default card shows only after the next
        // refresh.
        final Product card = defaultCard();
        if (card == null) {
            return null;
        }
        return row(page, R.string.wallet_traffic_card_balance_charge, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order(page, card, 1, 0, WalletConfig.TOPUP_AMOUNT);
            }
        });
    }
}
