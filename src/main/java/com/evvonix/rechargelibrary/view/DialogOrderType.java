/*
 * Presents order types as clickable rows, and each row calls one OrderTypeDialogListener method
 * before dismissing. Two show modes reuse one layout: dialogOrderTypeShow lists five recharge
 * channels with every icon grey, while dialogShow(type) shows two outcome rows and highlights the
 * one matching type in blue. The title, listener and link-love row visibility are set separately
 * and carry over between shows.
 */
package com.evvonix.rechargelibrary.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonix.rechargelibrary.util.CPResourceUtil;

public class DialogOrderType extends Dialog {

	private LinearLayout layout_recharge_success;
	private LinearLayout layout_pay_success;
	private LinearLayout layout_watch;
	private LinearLayout layout_watch_view;
	private ImageView img_recharge;
	private ImageView img_pay;
	private ImageView img_watch;
	private TextView text_one;
	private TextView text_two;
	private TextView text_three;
	private TextView text_four;
	private TextView text_five;
	private TextView text_title;
	private LinearLayout layout_oma;
	private ImageView img_oma;
	private LinearLayout layout_linklove;
	private ImageView img_linklove;
	/**
	 * Package-private and may be null; the handlers then skip the callback but still dismiss.
	 */
	OrderTypeDialogListener listener;
	/**
	 * Kept so the show methods can resolve drawable ids long after construction.
	 */
	private Context context;
	
	public DialogOrderType(Context context) {
		super(context, CPResourceUtil.getStyleId(context, "Lntsdk_CustomDialog"));
		this.context=context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(CPResourceUtil.getLayoutId(context,"lntsdk_complaint_order_type_pop"), null);
		
		layout_recharge_success = (LinearLayout) view.findViewById(CPResourceUtil.getId(context,"lntsdk_layout_recharge_success"));
		layout_pay_success = (LinearLayout) view.findViewById(CPResourceUtil.getId(context,"lntsdk_layout_pay_success"));
		layout_watch = (LinearLayout) view.findViewById(CPResourceUtil.getId(context,"lntsdk_order_type_watch_recharge"));
		layout_watch_view = (LinearLayout) view.findViewById(CPResourceUtil.getId(context,"lntsdk_layout_pay_success_watch"));
		img_recharge= (ImageView) view.findViewById(CPResourceUtil.getId(context,"lntsdk_img_recharge_success"));
		img_pay = (ImageView) view.findViewById(CPResourceUtil.getId(context,"lntsdk_img_pay_success"));
		img_watch = (ImageView) view.findViewById(CPResourceUtil.getId(context,"lntsdk_img_pay_success_watch"));
		
		text_one = (TextView) view.findViewById(CPResourceUtil.getId(context,"lntsdk_order_type_text_one"));
		text_two = (TextView) view.findViewById(CPResourceUtil.getId(context,"lntsdk_order_type_text_two"));
		text_three = (TextView) view.findViewById(CPResourceUtil.getId(context,"lntsdk_order_type_text_three"));
		text_four = (TextView) view.findViewById(CPResourceUtil.getId(context,"lntsdk_order_type_text_four"));
		text_five = (TextView) view.findViewById(CPResourceUtil.getId(context,"lntsdk_order_type_text_five"));
		text_title =(TextView) view.findViewById(CPResourceUtil.getId(context,"lntsdk_order_type_title"));
		
		layout_oma= (LinearLayout) view.findViewById(CPResourceUtil.getId(context,"lntsdk_layout_pay_success_oma"));
		img_oma= (ImageView) view.findViewById(CPResourceUtil.getId(context,"lntsdk_img_pay_success_oma"));
		layout_linklove =(LinearLayout) view.findViewById(CPResourceUtil.getId(context,"lntsdk_layout_pay_success_linklove"));
		img_linklove =(ImageView) view.findViewById(CPResourceUtil.getId(context,"lntsdk_img_pay_success_linklove"));
		setListener();
		setContentView(view);
	}
	private void setListener() {
		layout_recharge_success.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener runs before dismiss, so it still sees the dialog showing.
				if (listener != null) {
					listener.rechargeSuccess();
				}
				dismiss();
			}
		});
		
		layout_pay_success.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.orderPaySuccess();
				}
				dismiss();
			}
		});
		
		// The click is attached to layout_watch_view, whereas the show methods toggle visibility
		// on layout_watch.
		layout_watch_view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.watch();
				}
				dismiss();
			}
		});
		
		layout_oma.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.oma();
				}
				dismiss();
			}
		});
		
		layout_linklove.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.linkLove();
				}
				dismiss();
			}
		});
	}
	public void dialogOrderTypeShow()
	{
		// Channel mode shows the watch row, hides oma and resets every icon to grey, so no earlier
		// highlight carries over.
		layout_watch.setVisibility(View.VISIBLE);
		layout_oma.setVisibility(View.GONE);
		// The labels are rewritten on each show because dialogShow replaces text_one and text_two
		// with outcome wording.
		text_one.setText("NFC充值");
		text_two.setText("刷刷手环");
		text_three.setText("握奇手环");
		text_four.setText("内卡充值");
		text_five.setText("手环充值");
		//设置图片
		img_recharge.setBackgroundResource(CPResourceUtil.getDrawableId(context,"lntsdk_healthy_hui"));
		img_pay.setBackgroundResource(CPResourceUtil.getDrawableId(context,"lntsdk_healthy_hui"));
		img_watch.setBackgroundResource(CPResourceUtil.getDrawableId(context,"lntsdk_healthy_hui"));
		img_oma.setBackgroundResource(CPResourceUtil.getDrawableId(context,"lntsdk_healthy_hui"));
		img_linklove.setBackgroundResource(CPResourceUtil.getDrawableId(context,"lntsdk_healthy_hui"));
		show();
	}
	public void dialogShow(String type)
	{
		// Outcome mode hides the watch and oma rows and relabels the first two rows; texts three
		// to five keep whatever they last held.
		layout_watch.setVisibility(View.GONE);
		layout_oma.setVisibility(View.GONE);
		text_one.setText("充值成功");
		text_two.setText("支付成功");
		// type must be non-null because equals is called on it; "recharge" highlights the first
		// row, "pay" the second, and any other value leaves both grey.
		if (type.equals("recharge"))
		{
			img_recharge.setBackgroundResource(CPResourceUtil.getDrawableId(context,"lntsdk_healthy_blue"));
			img_pay.setBackgroundResource(CPResourceUtil.getDrawableId(context,"lntsdk_healthy_hui"));
		}else if(type.equals("pay"))
		{
			img_pay.setBackgroundResource(CPResourceUtil.getDrawableId(context,"lntsdk_healthy_blue"));
			img_recharge.setBackgroundResource(CPResourceUtil.getDrawableId(context,"lntsdk_healthy_hui"));
		}else
		{
			img_pay.setBackgroundResource(CPResourceUtil.getDrawableId(context,"lntsdk_healthy_hui"));
			img_recharge.setBackgroundResource(CPResourceUtil.getDrawableId(context,"lntsdk_healthy_hui"));
		}
		show();
	}
	public void setDialogListener(OrderTypeDialogListener listener) {
		this.listener = listener;
	}
	public void setDialogTitle(String title)
	{
		text_title.setText(title);
	}
	/**
	 * Neither show method touches this row, so the visibility chosen here stays in force across
	 * shows until changed again.
	 */
	public void setLinkLoveVisibility(boolean isVisibility)
	{
		if(isVisibility)
		{
			layout_linklove.setVisibility(View.VISIBLE);
		}else
		{
			layout_linklove.setVisibility(View.GONE);
		}
	}
}
