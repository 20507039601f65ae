/*
 * Shows one door's name and hands that door to DoorDetailPresenter for unbinding when the unbind
 * view is tapped. The presenter reports back through showLoading and then showResult.
 */
package com.alvalin.tws.phoneside.wallet.door.detail.view;

import android.app.TwsActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alvalin.tws.phoneside.wallet.R;
import com.alvalin.tws.phoneside.wallet.door.bean.DoorBean;

import pridavia.detail.DoorDetailPresenter;
import pridavia.detail.DoorDetailSubmitter;

/**
 * One door of the list ("door" extra), which the user can unbind from the watch.
 */
public class DetailActiviy extends TwsActivity implements DoorDetailView {
    private View unbind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.door_detail_activity);
        getTwsActionBar().setTitle(R.string.door_detail_title);
        // Kept final so the click listener can capture it. It is rebuilt through DoorBean.CREATOR.
        final DoorBean door = getIntent().getParcelableExtra("door");
        ((TextView) findViewById(R.id.door_detail_name_id)).setText(door.getName());
        final DoorDetailSubmitter presenter = new DoorDetailPresenter(this);
        unbind = findViewById(R.id.door_detail_unbind_id);
        unbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submitDoor(door);
            }
        });
    }

    @Override
    public void showLoading() {
        // Disabled while the change is in flight, so a second tap cannot submit the door again.
        // showResult enables it again for every outcome.
        unbind.setEnabled(false);
    }

    @Override
    public void showResult(SubmitResult result) {
        unbind.setEnabled(true);
        Toast.makeText(this, result.getTextRes(), Toast.LENGTH_SHORT).show();
        // Only success closes the page. FAIL and TIME_OUT leave the page open, after the toast,
        // for another try.
        if (result == SubmitResult.SUCCESS) {
            finish();
        }
    }
}
