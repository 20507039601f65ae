/*
 * Builds one reusable dialog from a single inflated layout that has four sections: a progress bar,
 * a two-button row, a return button and a MAC input field. Each show method sets the visibility of
 * every section and then displays the dialog, so text setters such as setDialogTitle or
 * setDialogText can fill in content before a show call. Button clicks dismiss the dialog first and
 * then notify the DialogListener given to setDialogListener; when no listener is set, a click only
 * dismisses.
 */
package com.evvonix.rechargelibrary.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvonix.rechargelibrary.util.CPResourceUtil;

public class DialogCollections extends Dialog {

	private Button btn_negative;
	private Button btn_positive;
	private Button btn_return;
	
	private ProgressBar progressBar;
	
	private LinearLayout layout_progressBar;
	private LinearLayout layout_btn;
	private LinearLayout layout_return;

	private TextView dialog_title;
	private TextView dialog_text;
	private EditText input_mac;
	/**
	 * Package-private and may be null; each click handler checks it before calling.
	 */
	DialogListener listener;
	public DialogCollections(Context context) {
		super(context, CPResourceUtil.getStyleId(context, "Lntsdk_CustomDialog"));
		super.setCanceledOnTouchOutside(false); // 点击外围不消失
		LayoutInflater inflater = (LayoutInflater) context
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(CPResourceUtil.getLayoutId(context,"lntsdk_collections_dialog"), null);
		// 设置背景透明度 0 - 255
		view.getBackground().setAlpha(150);
		btn_negative = (Button) view.findViewById(CPResourceUtil.getId(context,"lntsdk_connect_dialog_negative"));
		btn_positive = (Button) view.findViewById(CPResourceUtil.getId(context,"lntsdk_connect_dialog_positive"));
		btn_return =(Button) view.findViewById(CPResourceUtil.getId(context,"lntsdk_connect_dialog_return"));
		dialog_title = (TextView) view.findViewById(CPResourceUtil.getId(context,"lntsdk_connect_dialog_title"));
		dialog_text = (TextView) view.findViewById(CPResourceUtil.getId(context,"lntsdk_connect_dialog_text"));
		progressBar=(ProgressBar) view.findViewById(CPResourceUtil.getId(context,"progress"));
		layout_progressBar = (LinearLayout) view.findViewById(CPResourceUtil.getId(context,"lntsdk_connect_dialog_progress"));
		layout_btn = (LinearLayout) view.findViewById(CPResourceUtil.getId(context,"lntsdk_connect_layout_btn"));
		layout_return = (LinearLayout) view.findViewById(CPResourceUtil.getId(context,"lntsdk_connect_layout_return"));
		input_mac = (EditText) view.findViewById(CPResourceUtil.getId(context,"lntsdk_connect_input_mac"));
		setListener();
		setContentView(view);
	}

	private void setListener() {
		btn_negative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissal comes before the callback, so a listener that reopens the dialog
				// through a show method is not undone by this click.
				if (isShowing()) {
					dismiss();
				}
				if (listener != null) {
					listener.negative();
				}
			}
		});
		btn_positive.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isShowing()) {
					dismiss();
				}
				if (listener != null) {
					listener.positive();
				}
			}
		});
		// The return button reports through positive() just like the confirm button, so a listener
		// cannot tell the two apart by callback.
		btn_return.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isShowing()) {
					dismiss();
				}
				if (listener != null) {
					listener.positive();
				}
			}
		});
	}
	public String getInputMac()
	{
		// Trimmed, so surrounding spaces are dropped; an empty field yields an empty string.
		return input_mac.getText().toString().trim();
	}
	public void setDialogListener(DialogListener listener) {
		this.listener = listener;
	}
	
	public void setDialogReturnBtn(String string) {
		btn_return.setText(string);
	}
	public void setDialogText(String string) {
		dialog_text.setText(string);
		// setDialogText centers the message horizontally, while setDialogTextGravity below sets
		// the same text left-aligned.
		dialog_text.setGravity(Gravity.CENTER_HORIZONTAL);
	}
	public void setDialogTextGravity(String string) {
		dialog_text.setText(string);
		dialog_text.setGravity(Gravity.LEFT);
	}
	public void setDialogTitle(String string) {
		dialog_title.setText(string);
	}
	/**
	 * The bar is visible only after showProgressBar, the one mode that shows layout_progressBar.
	 */
	public void setprogressBar(int pro) {
		progressBar.setProgress(pro);
	}
	public void showInputMac()
	{
		layout_return.setVisibility(View.GONE);
		layout_progressBar.setVisibility(View.GONE);
		layout_btn.setVisibility(View.VISIBLE);
		input_mac.setVisibility(View.VISIBLE);
		
		// Captions are set per mode because the same two buttons serve the input, failure and
		// rating modes.
		btn_negative.setText("取消");
		btn_positive.setText("确定");
		super.show();
	}
	public void showProgressBar()
	{
		layout_progressBar.setVisibility(View.VISIBLE);
		layout_btn.setVisibility(View.GONE);
		layout_return.setVisibility(View.GONE);
		input_mac.setVisibility(View.GONE);
		super.show();
	}
	public void showRechargeFail()
	{
		layout_return.setVisibility(View.GONE);
		layout_progressBar.setVisibility(View.GONE);
		layout_btn.setVisibility(View.VISIBLE);
		input_mac.setVisibility(View.GONE);
		
		btn_negative.setText("订单补充");
		btn_positive.setText("客服投诉");
		super.show();
	}
	public void showRechargeRate()
	{
		layout_return.setVisibility(View.GONE);
		layout_progressBar.setVisibility(View.GONE);
		layout_btn.setVisibility(View.VISIBLE);
		input_mac.setVisibility(View.GONE);
		
		btn_negative.setText("试试人品");
		btn_positive.setText("以后再说");
		super.show();
	}
	/**
	 * Only the return button remains visible here, and its click still reaches positive().
	 */
	public void showReturnDialog()
	{
		layout_return.setVisibility(View.VISIBLE);
		layout_progressBar.setVisibility(View.GONE);
		layout_btn.setVisibility(View.GONE);
		input_mac.setVisibility(View.GONE);
		
		super.show();
	}
}
