/*
 * Shows the transaction list for one card instance whose id comes from the launching intent.
 * onCreate installs a TransactionView and then starts the load, which posts loadTask to the shared
 * main handler. loadTask queries a TransactionLoader with the stored instanceId, and its callback
 * pushes the resulting list into the view on the UI thread. onDestroy removes any loadTask that is
 * still pending.
 */
package com.alvalin.tws.phoneside.wallet.ui2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alvalin.tws.phoneside.wallet.R;
import com.alvalin.tws.phoneside.wallet.ui2.widget.TransactionView;

import java.util.ArrayList;

import pridavia.transaction.TransactionCallback;
import pridavia.transaction.TransactionLoader;
import pridavia.transaction.TransactionRecord;
import pridavia.support.MainHandler;

public class CardTransactActivity extends TwsWalletActivity {

    private String instanceId = null;

    private TransactionView transactionView = null;

    /**
     * Routed through runOnUiThread because this code does not fix which thread the loader callback
     * runs on, and the view may only be touched on the UI thread.
     */
    private void showTransactions(final ArrayList<TransactionRecord> list) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                transactionView.setTransactions(list);
            }
        });
    }

    private Runnable loadTask = new Runnable() {
        @Override
        public void run() {

            TransactionLoader transactionLoader = new TransactionLoader();
            transactionLoader.query(instanceId, new TransactionCallback() {
                @Override
                public void onResult(ArrayList<TransactionRecord> transactions) {
                    showTransactions(transactions);
                }
            });
        }
    };

    private void loadTransactions() {
        Intent intent = getIntent();
        instanceId = intent.getStringExtra("EXTRA_STR_INSTANCE_ID");

        // Removing any pending task first keeps at most one load queued. With an empty id, an
        // earlier queued load is still cancelled and the view stays empty.
        MainHandler.getHandler().removeCallbacks(loadTask);

        if (!TextUtils.isEmpty(instanceId)) {
            MainHandler.getHandler().post(loadTask);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        transactionView = new TransactionView(this);

        setContentView(transactionView);

        setPageTitle(R.string.wallet_transact_label);

        loadTransactions();
    }

    @Override
    protected void onDestroy() {
        MainHandler.getHandler().removeCallbacks(loadTask);
        super.onDestroy();

    }
}
