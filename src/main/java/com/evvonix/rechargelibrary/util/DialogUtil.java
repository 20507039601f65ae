/*
 * Shows and hides one reusable dialog that has no title bar and only a text line. Its layout and
 * title view are looked up by name in the host app's package. dialogShow builds a new dialog only
 * when none is showing and otherwise just changes the text. dialogDismiss closes the dialog only
 * while it is showing. The class extends Dialog, but all drawing goes through the inner dialog
 * field.
 */
package com.evvonix.rechargelibrary.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * dialog包
 */
public class DialogUtil extends Dialog {
	private TextView dialog_title;
	private Dialog dialog;
	private Context context;

	public DialogUtil(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * dialog退出
	 */
	public void dialogDismiss() {
		if (dialog != null && dialog.isShowing()) {
			Log.i("LNT", "dialog dismiss");
			dialog.dismiss();
		}
	}

	/**
	 * dialog显示
	 *
	 * @param s
	 */
	public void dialogShow(String s) {
		String pckName = context.getPackageName();
		// When a dialog is already visible this branch is skipped and only the title text is
		// replaced, so repeated calls never stack dialogs.
		if (dialog == null || !dialog.isShowing()) {
			dialog = new Dialog(context);
			dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);  //解决EditText无法获得焦点的问题
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCanceledOnTouchOutside(false);  //解决消除dialog  无法获得被覆盖控件数据
			dialog.show();
			Window window = dialog.getWindow();
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			// Names are resolved against the calling app's package, so that app must contain the
			// lntsdk_dialog layout and the lntsdk_dialog_title id; the content is set after show.
			window.setContentView(context.getResources().getIdentifier("lntsdk_dialog", "layout", pckName));
			dialog_title = (TextView) window.findViewById(context.getResources().getIdentifier("lntsdk_dialog_title", "id", pckName));
		}
		// dialog_title is assigned only in the branch above, so it always refers to the view in
		// the current dialog.
		dialog_title.setText(s);
	}
}
