/*
 * Holds a row's item view, so a list adapter can keep it as the row's tag and reuse it.
 */
package com.alvalin.tws.phoneside.wallet.ui2.widget;

import android.view.View;

/**
 * Tag of a list row: keeps the row's item view for reuse.
 */
public class ListItemHolder {
    private View itemView;

    public void setItemView(View itemView) {
        this.itemView = itemView;
    }

    public View getItemView() {
        return itemView;
    }
}
