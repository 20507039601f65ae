/*
 * Shows an issued card, looked up in ProductManager by the EXTRA_STR_INSTANCE_ID extra, with its
 * face drawn by TrafficCardView.bindCard and its number. The more button opens a list dialog. The
 * first item opens CardTransactActivity for the same card, and every other item opens HelpActivity
 * with the usage-help address.
 */
package com.alvalin.tws.phoneside.wallet.ui2.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alvalin.tws.phoneside.wallet.R;
import com.alvalin.tws.phoneside.wallet.ui2.widget.TrafficCardView;

import pridavia.product.Product;
import pridavia.product.ProductManager;

/**
 * An issued card: its face with the balance, and its card number. The "more" menu
 * (wallet_card_detail_more) leads to the card's transactions and to the usage help.
 */
public class TrafficCardDetailActivity extends TwsWalletActivity {
    /**
     * Kept so the menu can pass the same id on to the transactions page.
     */
    private String instanceId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet2_traffic_card_details);
        instanceId = getIntent().getStringExtra("EXTRA_STR_INSTANCE_ID");
        Product card = ProductManager.getInstance().getProduct(instanceId);
        setPageTitle(card.getName());
        ((TrafficCardView) findViewById(R.id.wallet_card_detail_card)).bindCard(card, 1);
        ((TextView) findViewById(R.id.wallet_traffic_card_num_val)).setText(card.getCardNumber());
        findViewById(R.id.wallet_card_detail_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMore();
            }
        });
    }

    private void showMore() {
        new AlertDialog.Builder(this).setItems(R.array.wallet_card_detail_more, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent;
                // which is the index of the tapped item in the wallet_card_detail_more array.
                // Index 0 leads to the transactions page, and any other index leads to help.
                if (which == 0) {
                    intent = new Intent(TrafficCardDetailActivity.this, CardTransactActivity.class);
                    intent.putExtra("EXTRA_STR_INSTANCE_ID", instanceId);
                } else {
                    intent = new Intent(TrafficCardDetailActivity.this, HelpActivity.class);
                    // The help page receives the address as a string under key_help, read from a
                    // string resource.
                    intent.putExtra("key_help", getString(R.string.wallet_trafficcard_usinghelp_url));
                }
                startActivity(intent);
            }
        }).show();
    }
}
