/*
 * Lists, under a title, each product that is not personalised, is available, is not syncing, and
 * has either no order or one whose payment failed. Tapping one starts an issue order whose total
 * is the issue fee plus the initial load.
 */
package pridavia.traffic;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvalin.tws.phoneside.wallet.R;
import com.alvalin.tws.phoneside.wallet.ui2.widget.SimpleCardListItem;

import pridavia.config.WalletConfig;
import pridavia.order.OrderState;
import pridavia.order.RefundManager;
import pridavia.product.Product;
import pridavia.product.ProductManager;

/**
 * The card types that the watch does not hold as issued cards and that have no order, or one that
 * was not paid, offered to be issued, once a sync has told which they are.
 */
public class IssueSection extends TrafficSection {

    @Override
    protected View createView(final Activity page, ViewGroup container) {
        LinearLayout list = new LinearLayout(page);
        list.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(page);
        title.setPadding(32, 24, 32, 8);
        title.setText(R.string.select_add_traffic_card_title);
        list.addView(title);
        for (final Product product : ProductManager.getInstance().getProducts(null)) {
            OrderState order = RefundManager.getInstance().getOrderState(product.getInstanceId());
            // A product still syncing is left out until its sync ends, and an order whose payment
            // failed lets the product be offered again.
            if (product.getIssueStatus() != Product.IssueStatus.PERSONAL && product.isAvailable() && !product.isSyncing()
                    && (order == null || order.isPayFailed())) {
                SimpleCardListItem item = new SimpleCardListItem(page);
                item.setCard(product);
                item.setRightBitmap(R.drawable.arrow);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Scene 0, with ISSUE_FEE as the issue fee and ISSUE_FEE + ISSUE_LOAD as
                        // the amount to pay.
                        order(page, product, 0, WalletConfig.ISSUE_FEE, WalletConfig.ISSUE_FEE + WalletConfig.ISSUE_LOAD);
                    }
                });
                list.addView(item);
            }
        }
        // The title is always the first child, so more than one child means at least one product
        // row; with none, the section is hidden.
        return list.getChildCount() > 1 ? list : null;
    }
}
