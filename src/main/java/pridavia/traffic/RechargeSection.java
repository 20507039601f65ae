package pridavia.traffic;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.alvalin.tws.phoneside.wallet.R;

import pridavia.product.ProductManager;

/**
 * The top-up entry, once the watch holds an issued card.
 */
public class RechargeSection extends TrafficSection {

    @Override
    protected View createView(Activity page, ViewGroup container) {
        if (ProductManager.getInstance().getCards().length == 0) {
            return null;
        }
        return row(page, R.string.wallet_traffic_card_balance_charge, null);
    }
}
