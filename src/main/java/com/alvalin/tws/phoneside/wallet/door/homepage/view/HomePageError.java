/*
 * Errors the home page can show, each with its text. The only one is a watch sync timeout.
 */
package com.alvalin.tws.phoneside.wallet.door.homepage.view;

import com.alvalin.tws.phoneside.wallet.R;

/**
 * Why the home page cannot show the doors, with the text it shows.
 */
public enum HomePageError {
    GET_INFOR_FREOM_WATCH_TIME_OUT(R.string.door_sync_time_out);

    private final int textRes;

    HomePageError(int textRes) {
        this.textRes = textRes;
    }

    public int getTextRes() {
        return textRes;
    }
}
