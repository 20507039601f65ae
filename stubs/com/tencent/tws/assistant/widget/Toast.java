/*
 * Stand-in for the host ROM's toast widget: shows the platform toast.
 */
package com.tencent.tws.assistant.widget;

import android.content.Context;

public class Toast {
    public static android.widget.Toast makeText(Context context, CharSequence text, int duration) {
        return android.widget.Toast.makeText(context, text, duration);
    }
}
