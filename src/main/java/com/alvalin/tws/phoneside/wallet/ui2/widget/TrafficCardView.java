/*
 * Draws a transit card through BaseCardView and adds a balance label, which applyState fills from
 * the card's balance.
 */
package com.alvalin.tws.phoneside.wallet.ui2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.alvalin.tws.phoneside.wallet.R;

import pridavia.support.MainHandler;

/**
 * A transit card's face, with its balance when the card is in its normal state.
 */
public class TrafficCardView extends BaseCardView {
    /**
     * Only this state code shows a balance. The balance must also be zero or more; otherwise the
     * label is emptied and hidden.
     */
    private static final int STATE_NORMAL = 5;
    private TextView balanceView = null;

    public TrafficCardView(Context context) {
        super(context);
        initLayout();
    }

    public TrafficCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    @Override
    protected int getFlatLayout() {
        return R.layout.wallet2_base_traffic_card;
    }

    @Override
    protected void setupContent() {
        balanceView = (TextView) findViewById(R.id.traffic_card_balance);
    }

    @Override
    protected void applyState(int stateCode) {
        boolean known = stateCode == STATE_NORMAL && card.getBalance() >= 0;
        balanceView.setText(known ? MainHandler.formatAmount(card.getBalance()) : "");
        balanceView.setVisibility(known ? VISIBLE : GONE);
    }
}
