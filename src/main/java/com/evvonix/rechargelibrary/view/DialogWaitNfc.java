/*
 * Shows a waiting dialog built from the same layout as the plain message dialog, with an animated
 * icon, a message and an optional progress section. dialogShow shows it with the progress section
 * hidden, showProgressBar shows it with the section visible, and setprogressBar moves the bar.
 * Both show methods start the icon's frame animation once posted.
 */
package com.evvonix.rechargelibrary.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvonix.rechargelibrary.util.CPResourceUtil;

public class DialogWaitNfc extends Dialog {

    Context context;
    private LinearLayout layoutBar;
    private ProgressBar progressBar;
    private ImageView imageView;
    private TextView textView;

    public DialogWaitNfc(Context context, int icon, String msg) {
        super(context, CPResourceUtil.getStyleId(context, "Lntsdk_CustomDialog"));
        this.context = context;
        super.setCanceledOnTouchOutside(false);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        View layout = layoutInflater.inflate(CPResourceUtil.getLayoutId(context, "lntsdk_customdialog"), null);

        Drawable drawable =  layout.getBackground();
        drawable.setAlpha(150);

        imageView = (ImageView) layout.findViewById(CPResourceUtil.getId(context, "lntsdk_customdialog_img"));
        textView = (TextView) layout.findViewById(CPResourceUtil.getId(context, "lntsdk_customdialog_text"));
        progressBar = (ProgressBar) layout.findViewById(CPResourceUtil.getId(context, "progress"));
        layoutBar = (LinearLayout) layout.findViewById(CPResourceUtil.getId(context, "lntsdk_connect_dialog_progress"));

        // The icon is set as the background, not as the image, because the show methods later read
        // getBackground and cast it to AnimationDrawable. The icon must therefore be an
        // animation-list drawable, or the cast fails.
        imageView.setBackgroundResource(icon);
        textView.setText(msg);

        setContentView(layout);
    }

    public void dialogShow(String msg) {
        if (this != null) {
            // Skips show when the dialog is already visible, so repeated calls only change the
            // text.
            if (!this.isShowing()) {
                super.show();
            }
        }
        layoutBar.setVisibility(View.GONE);
        textView.setText(msg);
        // Starting is posted to the image view's queue so it runs after the view is attached; the
        // lookup resolves, by name at run time, the same id as imageView.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                AnimationDrawable _drawable = (AnimationDrawable) findViewById(context
                        .getResources().getIdentifier("lntsdk_customdialog_img", "id",
                                context.getPackageName())).getBackground();
                _drawable.start();
            }
        });
    }

    public void setprogressBar(int proZengliang) {
        if (progressBar != null) {
            // ProgressBar clamps the value to its own range.
            progressBar.setProgress(proZengliang);
        }
    }

    public void showProgressBar(String msg) {
        // Unlike dialogShow, this calls show even when the dialog is already showing.
        super.show();
        layoutBar.setVisibility(View.VISIBLE);
        textView.setText(msg);
        imageView.post(new Runnable() {
            @Override
            public void run() {
                AnimationDrawable _drawable = (AnimationDrawable) findViewById(context
                        .getResources().getIdentifier("lntsdk_customdialog_img", "id",
                                context.getPackageName())).getBackground();
                _drawable.start();
            }
        });
    }

}
