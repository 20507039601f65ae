/*
 * Shows the door user manual layout under an action bar titled with the manual title string. The
 * action bar's close view is relabelled as a close button, and tapping it finishes the activity.
 */
package com.alvalin.tws.phoneside.wallet.door.usermanual;

import android.app.TwsActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.alvalin.tws.phoneside.wallet.R;

public class UserManualActivity extends TwsActivity {
    private Button closeButton;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.door_user_manual_layout);
        getTwsActionBar().setTitle(R.string.door_user_manual_title);
        // The close control comes from the action bar itself, not from the manual layout.
        this.closeButton = (Button) getTwsActionBar().getCloseView(false);
        this.closeButton.setText(R.string.door_user_manual_close);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                UserManualActivity.this.finish();
            }
        });
    }
}
