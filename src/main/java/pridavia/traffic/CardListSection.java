/*
 * Builds a vertical list of card faces from the issued cards plus any product whose order failed
 * to issue, each bound through bindCard with 0. When that list is empty, the section shows a
 * spinner during a sync and nothing otherwise.
 */
package pridavia.traffic;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.alvalin.tws.phoneside.wallet.ui2.widget.TrafficCardView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pridavia.order.OrderState;
import pridavia.order.RefundManager;
import pridavia.product.Product;
import pridavia.product.ProductManager;

/**
 * The issued cards, and those whose paid issue failed, each as a card face in its state; a
 * spinner while the first sync runs.
 */
public class CardListSection extends TrafficSection {

    @Override
    protected View createView(Activity page, ViewGroup container) {
        // Copied into an ArrayList because Arrays.asList has a fixed size and products are
        // appended below.
        List<Product> cards = new ArrayList<Product>(Arrays.asList(ProductManager.getInstance().getCards()));
        for (Product product : ProductManager.getInstance().getProducts(null)) {
            OrderState order = RefundManager.getInstance().getOrderState(product.getInstanceId());
            if (order != null && order.isIssueFailed()) {
                cards.add(product);
            }
        }
        if (cards.isEmpty()) {
            // Returning null makes the controller leave this section out.
            return ProductManager.getInstance().isSyncing() ? new ProgressBar(page) : null;
        }
        LinearLayout list = new LinearLayout(page);
        list.setOrientation(LinearLayout.VERTICAL);
        for (Product card : cards) {
            TrafficCardView view = new TrafficCardView(page);
            view.bindCard(card, 0);
            list.addView(view);
        }
        return list;
    }
}
