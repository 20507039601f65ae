/*
 * Simple notice screen with no title bar; the close image finishes it.
 */
package com.evvonix.rechargelibrary;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvonix.rechargelibrary.util.CPResourceUtil;

/**
 * Notice page; extra "bean" names the notice ("nfcmodel": the phones that can recharge over NFC).
 */
public class AnnouncementActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(CPResourceUtil.getLayoutId(this, "lntsdk_activity_announcement"));
		TextView title = (TextView) findViewById(CPResourceUtil.getId(this, "lntsdk_announcement_title"));
		TextView content = (TextView) findViewById(CPResourceUtil.getId(this, "lntsdk_announcement_content"));
		ImageView breakImage = (ImageView) findViewById(CPResourceUtil.getId(this, "lntsdk_announcement_break_image"));
		String bean = getIntent().getStringExtra("bean");
		// A missing or unknown bean keeps whatever texts the layout itself holds.
		if ("nfcmodel".equals(bean)) {
			// setText with an int is taken as a string resource id, resolved through
			// CPResourceUtil by name at runtime.
			title.setText(CPResourceUtil.getStringId(this, "lntsdk_announcement_nfcmodel_title"));
			content.setText(CPResourceUtil.getStringId(this, "lntsdk_announcement_nfcmodel"));
		}
		breakImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
