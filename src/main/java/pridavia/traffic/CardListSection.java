package pridavia.traffic;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.alvalin.tws.phoneside.wallet.ui2.widget.TrafficCardView;

import pridavia.product.Product;
import pridavia.product.ProductManager;

/**
 * The issued cards, each as a card face in its state; a spinner while the first sync runs.
 */
public class CardListSection extends TrafficSection {

    @Override
    protected View createView(Activity page, ViewGroup container) {
        Product[] cards = ProductManager.getInstance().getCards();
        if (cards.length == 0) {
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
