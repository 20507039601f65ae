/*
 * Outcomes of a door change sent to the watch. Each carries the string resource that the detail
 * page shows as a toast.
 */
package com.alvalin.tws.phoneside.wallet.door.detail.view;

import com.alvalin.tws.phoneside.wallet.R;

/**
 * How a change sent to the watch ended, with the text the detail page shows.
 */
public enum SubmitResult {
    SUCCESS(R.string.door_detail_cancel_binding_title),
    FAIL(R.string.door_binding_error_title),
    TIME_OUT(R.string.door_sync_time_out);

    private final int textRes;

    SubmitResult(int textRes) {
        this.textRes = textRes;
    }

    public int getTextRes() {
        return textRes;
    }
}
