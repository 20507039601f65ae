package com.alvalin.tws.phoneside.wallet.ui2.activity;

import android.os.Bundle;

import com.alvalin.tws.phoneside.wallet.ui2.widget.CardBusinessLoadingView;

/**
 * The page shown while an order ("key_order_bean") is carried out on the watch.
 */
public class BusinessLoadingActivity extends TwsWalletActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new CardBusinessLoadingView(this));
    }
}
