/*
 * Shows a card's transactions in an inflated layout that holds a list, an empty text and a loading
 * view. The loading view stays until setTransactions is called. That call hides it, shows the
 * empty text for an empty list, and sets an adapter that fills each row.
 */
package com.alvalin.tws.phoneside.wallet.ui2.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alvalin.tws.phoneside.wallet.R;

import java.util.ArrayList;

import pridavia.support.MainHandler;
import pridavia.transaction.TransactionRecord;

/**
 * A card's transactions: loading until they are set, then one row each (type, time, amount), or
 * the empty text.
 */
public class TransactionView extends FrameLayout {
    private final ListView listView;
    private final TextView emptyView;
    private final View loadingView;

    public TransactionView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.wallet2_cardtransact_views, this);
        listView = (ListView) findViewById(R.id.wallet_lv_transact);
        emptyView = (TextView) findViewById(R.id.wallet_tv_transact_empty);
        loadingView = findViewById(R.id.wallet_transact_loading);
    }

    /**
     * Each call sets a new adapter, so calling it again refreshes the whole list.
     */
    public void setTransactions(ArrayList<TransactionRecord> transactions) {
        loadingView.setVisibility(GONE);
        emptyView.setVisibility(transactions.isEmpty() ? VISIBLE : GONE);
        // The resource id 0 is passed because getView inflates its own row layout and never uses
        // the adapter's default one.
        listView.setAdapter(new ArrayAdapter<TransactionRecord>(getContext(), 0, transactions) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled rows are reused as they are. Every field is set again below, so no
                // values from an earlier row remain.
                View row = convertView != null ? convertView
                        : LayoutInflater.from(getContext()).inflate(R.layout.wallet2_cardtransact_item, parent, false);
                // Top-ups get the top-up label and a plus sign; everything else gets the consume
                // label and a minus sign. The sign comes before the amount formatted by
                // MainHandler.formatAmount.
                TransactionRecord record = getItem(position);
                ((TextView) row.findViewById(R.id.wallet_tv_type))
                        .setText(record.isTopup() ? R.string.wallet_transact_topup : R.string.wallet_transact_consume);
                ((TextView) row.findViewById(R.id.wallet_tv_time)).setText(record.getTime());
                ((TextView) row.findViewById(R.id.wallet_tv_amount))
                        .setText((record.isTopup() ? "+" : "-") + MainHandler.formatAmount(record.getAmount()));
                return row;
            }
        });
    }
}
