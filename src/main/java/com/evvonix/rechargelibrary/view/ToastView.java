/*
 * Builds a Toast whose custom view is a TextView with the icon drawn left of the text. It has 12
 * dp padding on all sides and between icon and text, and white text on a translucent dark
 * background. The caller still has to call show().
 */
package com.evvonix.rechargelibrary.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A toast with an icon left of its text.
 */
public class ToastView {

	public static Toast makeText(Context context, int icon, String text, int duration) {
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		TextView view = new TextView(context);
		view.setText(text);
		view.setGravity(Gravity.CENTER_VERTICAL);
		view.setPadding(padding, padding, padding, padding);
		view.setCompoundDrawablePadding(padding);
		view.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
		view.setTextColor(0xFFFFFFFF);
		view.setBackgroundColor(0xCC42444E);
		Toast toast = new Toast(context);
		toast.setView(view);
		toast.setDuration(duration);
		return toast;
	}
}
