/*
 * Collects a name and an 11-character phone number for a refund and then opens the result page.
 * One watcher on both fields enables the submit button only when the name is non-empty and the
 * phone has exactly 11 characters. A click then checks the phone with PhoneUtils and shows an
 * error toast if the check fails, before moving on.
 */
package com.alvalin.tws.phoneside.wallet.ui2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.alvalin.tws.phoneside.wallet.R;
import com.alvalin.tws.phoneside.wallet.WalletApp;

import pridavia.util.PhoneUtils;

public class RefundSubmitActivity extends TwsWalletActivity {

    private void submitRefund() {
        openResultPage();

    }

    /**
     * Finishing after starting the result page removes the form from the back stack, so leaving
     * the result page does not return to it.
     */
    private void openResultPage() {
        Intent intent = new Intent();
        intent.setClass(this, RefundResultActivity.class);
        startActivity(intent);

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet2_actvitiy_refund_submit);
        setPageTitleWithStyle(R.string.wallet_title_refunding, new TitleStyleRefund());

        final EditText nameView = (EditText) findViewById(R.id.name);
        final EditText phoneView = (EditText) findViewById(R.id.phone);
        final Button submitButton = (Button) findViewById(R.id.submit);

        TextWatcher inputWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean enable = false;
                // The watcher rereads both fields on every change, so editing either one
                // re-evaluates the whole rule. For example, a 10-character phone keeps the button
                // disabled whatever the name is.
                if (nameView.getText().length() > 0 && phoneView.getText().length() == 11) {
                    enable = true;
                }
                submitButton.setEnabled(enable);
            }
        };
        phoneView.addTextChangedListener(inputWatcher);
        nameView.addTextChangedListener(inputWatcher);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isSuccess = PhoneUtils.isValidPhone(phoneView.getText().toString());
                if (!isSuccess) {
                    Toast.makeText(WalletApp.getHostContext(), getString(R.string.wallet_phone_error),
                            Toast.LENGTH_LONG).show();
                    return;
                }

                submitRefund();
            }
        });

        // The button starts disabled because the watcher only runs after the first text change.
        submitButton.setEnabled(false);
    }
}
