/*
 * Shows a card that is in an error state. onCreate inflates the layout and looks up its views
 * before the product, found by the instance id from the intent, fills the title, the error text
 * and the card view.
 */
package com.alvalin.tws.phoneside.wallet.ui2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.alvalin.tws.phoneside.wallet.R;
import com.alvalin.tws.phoneside.wallet.ui2.widget.TrafficCardView;

import pridavia.product.Product;
import pridavia.product.ProductManager;

public class ErrorCardActivity extends TwsWalletActivity {

    private TrafficCardView cardView = null;
    private TextView errorDescView = null;

    private void loadCardInfo() {
        Intent intent = getIntent();
        String instanceId = intent.getStringExtra("EXTRA_STR_INSTANCE_ID");

        Product cardInfo = null;
        if (!TextUtils.isEmpty(instanceId)) {
            cardInfo = ProductManager.getInstance().getProduct(instanceId);
        }

        // With no id, or no product for that id, the page keeps the layout's default title, text
        // and card.
        if (cardInfo != null) {
            setPageTitle(cardInfo.getName());
            errorDescView.setText(cardInfo.getErrorMessage());
            cardView.bindCard(cardInfo, 2);
        }
    }

    private void initViews() {
        cardView = (TrafficCardView) findViewById(R.id.wallet_card_detail_card);
        errorDescView = (TextView) findViewById(R.id.wallet_error_card_desc);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet2_error_card_page);
        initViews();
        loadCardInfo();
    }
}
