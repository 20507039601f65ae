/*
 * Stand-in for the host ROM's title bar: a title and a close button in a row. The close button
 * is hidden until a page asks for it. The ROM's bar also has a multi-choice mode, picked by the
 * flag of getTitleView and getCloseView; this stand-in has the normal mode only.
 */
package android.app;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TwsActionBar {
    private final LinearLayout bar;
    private final TextView title;
    private final Button close;

    TwsActionBar(Context context) {
        bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        title = new TextView(context);
        title.setTextSize(20);
        title.setPadding(24, 24, 24, 24);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        close = new Button(context);
        close.setVisibility(View.GONE);
        bar.addView(close);
    }

    View getBar() {
        return bar;
    }

    public void setTitle(int resId) {
        title.setText(resId);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public TextView getTitleView(boolean multiChoiceMode) {
        return title;
    }

    public View getCloseView(boolean multiChoiceMode) {
        close.setVisibility(View.VISIBLE);
        return close;
    }
}
