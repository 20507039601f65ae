/*
 * Shows a dialog that ignores outside touches and has one button that opens the system settings
 * screen so the user can turn on NFC. The dialog stays open after the button launches settings.
 */
package com.evvonix.rechargelibrary.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.evvonix.rechargelibrary.util.CPResourceUtil;

/** 
 * 提示开启NFC
 */
public class DialogOpenNfc extends Dialog{

	/**
	 * context is final because the button's click listener captures it to start the settings
	 * activity.
	 */
	public DialogOpenNfc(final Context context) {
		super(context, CPResourceUtil.getStyleId(context, "Lntsdk_CustomDialog"));
		super.setCanceledOnTouchOutside(false); // 点击外围不消失
		LayoutInflater inflater = (LayoutInflater) context
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(CPResourceUtil.getLayoutId(context,"lntsdk_dialog_opennfc"), null);
		// 设置背景透明度 0 - 255
		view.getBackground().setAlpha(150);
		Button btn_joinset =(Button) view.findViewById(CPResourceUtil.getId(context,"lntsdk_btn_joinset"));
		// The action string opens the platform's general settings screen, not an NFC-specific
		// page.
		btn_joinset.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//跳到系统设置
				context.startActivity(new Intent("android.settings.SETTINGS"));
			}
		});
		setContentView(view);
	}
	public void dialogShow()
	{
		
	}
}
