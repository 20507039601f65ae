/*
 * Base for the home page's blocks, plus the controller that draws them. Each section's createView
 * builds its block from the product, order and status managers, and refresh replaces every block
 * in list order. Purchases take two steps that share the static pending order. First, order runs
 * the checks, stores a pending PaymentOrder and opens the pay-method page with REQUEST_PAY. Then
 * the controller's onActivityResult, which the page has to forward, rebuilds that order with the
 * chosen pay type and opens the loading page. Only one order can wait at a time, and a new one
 * replaces it.
 */
package pridavia.traffic;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alvalin.tws.phoneside.wallet.R;
import com.alvalin.tws.phoneside.wallet.ui2.activity.BusinessLoadingActivity;
import com.alvalin.tws.phoneside.wallet.ui2.activity.PayChooseActivity;
import com.alvalin.tws.phoneside.wallet.ui2.widget.SimpleCardListItem;

import java.util.List;

import pridavia.chain.HandlerChain;
import pridavia.network.NetworkChecker;
import pridavia.payment.PaymentOrder;
import pridavia.product.Product;
import pridavia.product.ProductManager;

/**
 * One block of the traffic-card home, drawn from the current state of the cards.
 */
public abstract class TrafficSection {
    public static final int REQUEST_PAY = 1;
    /** The order that waits for its pay method. */
    private static PaymentOrder pending = null;

    /** The block as the cards are now, or null when it has nothing to show. */
    protected abstract View createView(Activity page, ViewGroup container);

    /** A row with a text and an arrow that runs the action when tapped. */
    protected static View row(Activity page, int textRes, View.OnClickListener action) {
        SimpleCardListItem item = new SimpleCardListItem(page);
        item.setDescription(textRes);
        item.setRightBitmap(R.drawable.arrow);
        item.setOnClickListener(action);
        return item;
    }

    /** The default card: the active one, else the first issued; null when none is issued. */
    protected static Product defaultCard() {
        Product[] cards = ProductManager.getInstance().getCards();
        // Starts from the first issued card; the loop then overrides it with an activated one, and
        // when several are activated the last one wins.
        Product card = cards.length == 0 ? null : cards[0];
        for (Product each : cards) {
            if (each.getActivationStatus() == Product.ActivationStatus.ACTIVATED) {
                card = each;
            }
        }
        return card;
    }

    /**
     * Begins an order for the card, once the checks an order needs have passed: the page asks for
     * the pay method, and its controller then opens the loading page that carries the order out.
     */
    protected static void order(final Activity page, Product card, int scene, long issueFee, long totalFee) {
        HandlerChain checks = new HandlerChain();
        checks.addHandler(new HandlerChain.WalletLockedCheck() {
            @Override
            protected void execute() {
                Toast.makeText(page, R.string.wallet_unlock_tip, Toast.LENGTH_SHORT).show();
            }
        });
        checks.addHandler(new HandlerChain.NetworkReadyCheck() {
            @Override
            protected void execute() {
                NetworkChecker.notifyIfUnavailable(page);
            }
        });
        checks.addHandler(new HandlerChain.ServiceAvailableCheck() {
            @Override
            protected void execute() {
                Toast.makeText(page, R.string.wallet_sync_err_network, Toast.LENGTH_SHORT).show();
            }
        });
        checks.addHandler(new HandlerChain.PayAccountCheck() {
            @Override
            protected void execute() {
                Toast.makeText(page, R.string.wallet_no_pay_method, Toast.LENGTH_SHORT).show();
            }
        });
        // When process returns true, no order is created and the pay page is not opened; each
        // handler's execute holds the notice shown for its check.
        if (checks.process()) {
            return;
        }
        // Pay type 0 is set here; onActivityResult builds a new order with the pay type the pay
        // page returns, keeping the aid, scene and fees.
        pending = PaymentOrder.create(card.getAid(), 0, scene, issueFee, totalFee, false);
        Intent intent = new Intent(page, PayChooseActivity.class);
        // The pay page shows totalFee, which for an issue order includes the issue fee.
        intent.putExtra("pay_amount", totalFee);
        intent.putExtra("pay_desc", card.getName());
        page.startActivityForResult(intent, REQUEST_PAY);
    }

    /** Draws the sections into the page's container, in their order, on each refresh. */
    public static class Controller {
        private final Activity page;
        private final int containerId;
        private final List<TrafficSection> sections;

        public Controller(Activity page, int containerId, List<TrafficSection> sections) {
            this.page = page;
            this.containerId = containerId;
            this.sections = sections;
        }

        public void refresh() {
            ViewGroup container = (ViewGroup) page.findViewById(containerId);
            // Clearing first stops a refresh from stacking the old blocks under the new ones.
            container.removeAllViews();
            for (TrafficSection section : sections) {
                View view = section.createView(page, container);
                if (view != null) {
                    container.addView(view);
                }
            }
        }

        /** The chosen pay method of the waiting order: the loading page carries the order out. */
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            PaymentOrder order = pending;
            // Cleared before any check, so a cancelled or unrelated result also drops the waiting
            // order.
            pending = null;
            if (requestCode != REQUEST_PAY || resultCode != Activity.RESULT_OK || order == null) {
                return;
            }
            Intent intent = new Intent(page, BusinessLoadingActivity.class);
            // data is read only after RESULT_OK; a missing pay_type gives 0.
            intent.putExtra("key_order_bean", PaymentOrder.create(order.getAid(), data.getIntExtra("pay_type", 0),
                    order.getPaySene(), order.getIssueFee(), order.getTotalFee(), false));
            page.startActivity(intent);
        }
    }
}
