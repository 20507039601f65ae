/*
 * A waiting dialog whose style, layout, tip text view and animated image are all found by name in
 * the host app's package. The constructor loads the layout and caches the tip view, so setTips can
 * be called before show. show then starts the image's frame animation once the view can run posted
 * work.
 */
package com.evvonix.rechargelibrary.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.TextView;

/**
 * 等待dialog包
 **/

public class DialogWait extends Dialog {
    Context context;
    private TextView tipsText;

    public DialogWait(Context context) {
        // The style id is resolved before the superclass constructor runs, because the theme has
        // to be passed into that constructor.
        super(context, context.getResources().getIdentifier("dialog_wait", "style", context.getPackageName()));
        this.context = context;
        super.setCanceledOnTouchOutside(false);
        initView(context);
    }

    private void initView(Context context) {
        setContentView(context.getResources().getIdentifier("lntsdk_dialog_wait", "layout", context.getPackageName()));
        tipsText = (TextView) findViewById(context.getResources().getIdentifier("progressbar_tv_tips", "id", context.getPackageName()));
    }

    public void setTips(int tipsResId) {
        tipsText.setText(tipsResId);
    }

    public void setTips(String tips) {
        tipsText.setText(tips);
    }


    @Override
    public void show() {
        super.show();
        // The animation start is posted to tipsText so that it runs after show has attached the
        // views; the background of progress_image must be an AnimationDrawable, or the cast throws
        // ClassCastException.
        tipsText.post(new Runnable() {
            @Override
            public void run() {
                View view = findViewById(context.getResources().getIdentifier("progress_image", "id", context.getPackageName()));
                AnimationDrawable drawable = (AnimationDrawable) view.getBackground();
                drawable.start();
            }
        });
    }
}
