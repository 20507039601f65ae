/*
 * Shows a dialog with an icon and a message on a translucent background that a touch outside does
 * not close, and lets callers replace the message afterwards.
 */
package com.evvonix.rechargelibrary.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvonix.rechargelibrary.util.CPResourceUtil;

public class DialogView extends Dialog {

    private Context mContext;
    private View mLayout;

    public DialogView(Context context, int icon, String msg) {
        super(context, CPResourceUtil.getStyleId(context, "Lntsdk_CustomDialog"));
        mContext = context;
        super.setCanceledOnTouchOutside(false);
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mLayout = layoutInflater.inflate(CPResourceUtil.getLayoutId(context, "lntsdk_customdialog"), null);

        // An alpha of 150 out of 255 makes the layout background about 59% opaque; the inflated
        // layout must have a background, or getBackground returns null.
        Drawable drawable =  mLayout.getBackground();
        drawable.setAlpha(150);

        ImageView img = (ImageView) mLayout.findViewById(CPResourceUtil.getId(context, "lntsdk_customdialog_img"));
        TextView text = (TextView) mLayout.findViewById(CPResourceUtil.getId(context, "lntsdk_customdialog_text"));
        // icon is a drawable resource id set as the image content.
        img.setImageResource(icon);
        text.setText(msg);

        setContentView(mLayout);
    }

    public void setText(String text){
        // Looks the text view up again through the dialog's content view instead of keeping a
        // field; if the id is not found, nothing changes.
        TextView tv = (TextView) findViewById(CPResourceUtil.getId(mContext, "lntsdk_customdialog_text"));
        if(tv!=null){
            tv.setText(text);
        }
    }

}
