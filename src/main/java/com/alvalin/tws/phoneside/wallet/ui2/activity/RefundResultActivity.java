/*
 * Shows the refund result page with its page style and closes itself when the close view is
 * tapped.
 */
package com.alvalin.tws.phoneside.wallet.ui2.activity;

import android.os.Bundle;
import android.view.View;

import com.alvalin.tws.phoneside.wallet.R;

public class RefundResultActivity extends TwsWalletActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet2_actvitiy_refund_result);
        initPageStyle();

        getIntent().getIntExtra("key_refund_result", 0);

        View close = findViewById(R.id.wallet_operation_result_close);

        // Finishing removes only this page; the submit form already finished itself before
        // starting it.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
