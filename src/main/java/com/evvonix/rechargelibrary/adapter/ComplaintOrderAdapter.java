/*
 * Builds one row per order for a complaint list and reads the list back to front, so the last map
 * appears at the top. Each map supplies orderseq, logiccardnum, paytime, an amount in fen,
 * operate, and an orderstep code that becomes a status label. The recharge button copies its order
 * into static LNTReData fields and posts ORDER_RECHARGE_INIT_CODE to the supplied Handler. The
 * complaint button calls ComplaintInterface.onComplaint instead. Both pass on the row's index in
 * the backing list.
 */
package com.evvonix.rechargelibrary.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonix.rechargelibrary.util.CPResourceUtil;
import com.evvonix.rechargelibrary.util.Const;
import com.evvonix.rechargelibrary.util.LNTReData;

import java.util.List;
import java.util.Map;

/**
 * 各省投诉状态，订单明细Adapter
 */
public class ComplaintOrderAdapter extends BaseAdapter {
	
	private boolean bc_button_ok=false;
	private Context context;                        //运行上下文
	private List<Map<String, Object>> listItems;    //订单信息集合
	private LayoutInflater listContainer;           //视图容器
	private int index;
	/**
	 * Receives the recharge message built in each row's recharge button listener.
	 */
	Handler mHandler;
	ComplaintInterface complaintInterface;
	
	static Dialog dialog;
	
	public ComplaintOrderAdapter(Context context, List<Map<String, Object>> listIn,Handler mHandler,ComplaintInterface complaintInterface) {

		this.context = context;			
		listContainer = LayoutInflater.from(context);	//创建视图容器并设置上下文
		this.listItems = listIn;
		this.mHandler = mHandler;
		this.complaintInterface = complaintInterface;
	}
	
	public int getCount() {
		return listItems.size();//返回数组的长度
	}

	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int arg0) {
		return 0;
	}

	/**
	 * The list size saved by the latest getView, which the click listeners use to turn a row
	 * position back into a list index.
	 */
	int listSize;

	public View getView(final int position, View convertView, ViewGroup parent) {
		
		
		//自定义视图
		ListBCItem listItemView = new ListBCItem();	
		
		//获取list项布局文件的视图
		convertView = listContainer.inflate(CPResourceUtil.getLayoutId(context, "lntsdk_item_complaint_"), null);
		
		//获取控件对象
		listItemView.orderseq = (TextView) convertView.findViewById(CPResourceUtil.getId(context, "lntsdk_complaint_orderseq"));
		listItemView.logiccardnum = (TextView) convertView.findViewById(CPResourceUtil.getId(context, "lntsdk_complaint_logiccardnum"));
		listItemView.paytime = (TextView) convertView.findViewById(CPResourceUtil.getId(context, "lntsdk_complaint_paytime"));
		listItemView.operate = (TextView) convertView.findViewById(CPResourceUtil.getId(context, "lntsdk_complaint_operate"));
		listItemView.amount = (TextView) convertView.findViewById(CPResourceUtil.getId(context, "lntsdk_complaint_amount"));
		listItemView.ts_button = (Button) convertView.findViewById(CPResourceUtil.getId(context, "lntsdk_complaint_ts_button"));
		listItemView.bc_button = (Button) convertView.findViewById(CPResourceUtil.getId(context, "lntsdk_complaint_bc_button"));
		listItemView.layout_view = (LinearLayout)convertView.findViewById(CPResourceUtil.getId(context, "lntsdk_complaint_layout_view"));
		// A fresh view is inflated for every row and convertView is never reused, so each row
		// starts from the layout's default button visibility.
		convertView.setTag(listItemView);
		
		// Odd screen positions get white rows and even ones green.
		if ((position % 2) == 1) {
			listItemView.layout_view.setBackgroundColor(Color.parseColor("#ffffff"));
		}else{
			listItemView.layout_view.setBackgroundColor(Color.parseColor("#97d4be"));
		}
		
		 listSize = listItems.size();
		 
		 // Rows are read in reverse: with 5 orders, position 0 shows index 4 and position 4 shows
		 // index 0.
		 index = listItems.size()-position-1;
		 //获取数据
		final  String orderseq = (String) listItems.get(index).get("orderseq");
		final  String logiccardnum = (String) listItems.get(index).get("logiccardnum");
		 final String paytime = (String) listItems.get(index).get("paytime");
		final  String amount = (String) listItems.get(index).get("amount");
		final  String operate = (String) listItems.get(index).get("operate");
		// orderstep must be present; a code other than 01 to 05 is shown as the raw code.
		String orderstep = (String) listItems.get(index).get("orderstep");
		
		if(orderstep.equals("01")){//01：已提交
			orderstep = "提交";
			bc_button_ok = false;
		}else if(orderstep.equals("02")){//02表示已支付
			orderstep = "已支付";
			// Only status 02 makes the recharge button visible and only 04 hides it; other codes
			// leave the layout's default.
			listItemView.bc_button.setVisibility(View.VISIBLE);
			bc_button_ok = true;
		}else if(orderstep.equals("03")){//03表示充值完成
			orderstep = "充值完成";
			bc_button_ok = false;
		}else if(orderstep.equals("04")){//04表示充值成功
			orderstep = "充值成功";
  			listItemView.bc_button.setVisibility(View.INVISIBLE);
  			bc_button_ok = false;
		}else if(orderstep.equals("05")){//05表示已清算
			orderstep = "已清算";
			bc_button_ok = false;
		}
		
		//分转元：72=0.72
		Double cz_cost = Double.parseDouble(amount)/100;
		
		//设置参数 
		listItemView.orderseq.setText(orderseq);
		listItemView.logiccardnum.setText(logiccardnum);
		listItemView.paytime.setText(paytime);
		// A null or non-numeric amount makes the fen-to-yuan parse above throw, so every map needs
		// a numeric amount string.
		listItemView.amount.setText(LNTReData.m2(cz_cost) + " 元");
		listItemView.operate.setText(orderstep);
		
		// The complaint button background is looked up by drawable name in the app's package each
		// time a row is built.
		listItemView.ts_button.setBackgroundResource(context.getResources()
                .getIdentifier("lntsdk_lan_cheng_o", "drawable", context.getPackageName()));

		listItemView.bc_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				//调用接口重新发起充值请求 02
				 int positionNew = listSize - position-1;
				// The chosen order is left in static fields, with the amount as whole fen
				// truncated to int, for the Handler's receiver to read.
				LNTReData.createAutoLoadOrder_order = orderseq;
				LNTReData.cz_cost = (int) Double.parseDouble(amount);
				LNTReData.order_ljid = logiccardnum;
			
				// msg.obj carries this row's list index, computed the same way as the index used
				// to read its data.
				Message msg = new Message();
				msg.what = Const.ORDER_RECHARGE_INIT_CODE;
				msg.obj = positionNew;
				mHandler.sendMessage(msg);
				
			}
		});
		
		listItemView.ts_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//弹窗提示投诉信息
				 int positionNew = listSize - position-1;
				// amount is passed unconverted, still in fen, together with the reversed list
				// index.
				complaintInterface.onComplaint(logiccardnum, amount, orderseq, paytime,
						positionNew);
			}
		});
		return convertView;
	}

	/**
	 * 存放列表项的UI组件
	 */
	public final class ListBCItem {
		
		public TextView orderseq;				//订单号
		public TextView logiccardnum;			//逻辑卡号
		public TextView paytime;				//支付时间
		public TextView operate;
		public TextView amount;
		Button ts_button;
		Button bc_button;
		LinearLayout  layout_view;
		
		public ListBCItem() {
		}
		
	}

	/**
	 * 存放记录列表项的UI组件
	 */
	public final class ListJlItem {
		
		public TextView sh_log_type;
		public TextView sh_log_cost;			//金额
		public TextView sh_log_date;				
		
		public ListJlItem() {
		}
		
	}

}
