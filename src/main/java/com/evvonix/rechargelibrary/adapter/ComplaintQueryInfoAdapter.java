/*
 * Shows complaint query results as an expandable list, with each row reading one map of strings.
 * getView reuses recycled rows through ViewHolder, fills the text views, and shows the detail
 * panel only when the map's viewState is not "0". Tapping a row's header flips viewState between
 * "0" and "1" in the backing map and calls notifyDataSetChanged. The list then redraws with that
 * panel opened or closed. The open state therefore lives in the caller's maps and survives
 * scrolling and row recycling.
 */
package com.evvonix.rechargelibrary.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonix.rechargelibrary.util.CPResourceUtil;

import java.util.List;
import java.util.Map;

/**
 * 各省投诉状态，信息列表Adapter
 */
public class ComplaintQueryInfoAdapter extends BaseAdapter {
	private Context context; //运行上下文
	/**
	 * Shared with the caller: every map needs a non-null viewState, and the click handler writes
	 * into these maps.
	 */
	List<Map<String, Object>> list;

	public ComplaintQueryInfoAdapter(Context context, List<Map<String, Object>> l) {
		list = l;
		this.context = context;

	}

	/**
	 * The listener captures position, so getView must rebind it on every call, or a recycled row
	 * would toggle the map of the row it showed before.
	 */
	private void setListener(final ViewHolder holder, final int position) {
		if (holder != null) {
			holder.layout_info.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Any viewState other than "0" counts as open, so a tap closes it; a map
					// without viewState makes this call throw.
					if (list.get(position).get("viewState").toString().equals("0")) {
						list.get(position).put("viewState", "1");
					} else {
						list.get(position).put("viewState", "0");
					}

					// The redraw is what applies the new viewState to the detail panel.
					ComplaintQueryInfoAdapter.this.notifyDataSetChanged();
				}

			});

		}
	}

	/**
	 * Turns null and the literal text "null" into "-" so that missing fields show a dash.
	 */
	private String setNotNull(String str){
		if (str == null || str.equals("null")) {
			str = "-";
		}
		return str;
	}
	
	 @Override
	    public int getCount() {
	        // A null list yields zero rows, so getView is never asked for a row in that case.
	        return list == null ? 0 : list.size();
	    }

	    @Override
	    public Object getItem(int position) {
	        return list == null ? 0 : list.get(position);
	    }

	    @Override
	    public long getItemId(int position) {
	        return position;
	    }

	    @Override
	    public View getView(final int position, View convertView , ViewGroup parent) {
	    	
	        ViewHolder holder;

	        // Views are looked up once per inflated row and cached in the tag; a recycled row
	        // takes its holder back from there.
	        if (convertView == null) {
	        	
	        	holder = new ViewHolder();

	            convertView = LayoutInflater.from(context).inflate(CPResourceUtil.getLayoutId(context, "lntsdk_item_complaint_select"),
	                    null);
	            holder.card_num= (TextView) convertView.findViewById(CPResourceUtil.getId(context, "lntsdk_complaint_select_card_num"));
				holder.state= (TextView) convertView.findViewById(CPResourceUtil.getId(context, "lntsdk_complaint_select_state"));
				holder.time= (TextView) convertView.findViewById(CPResourceUtil.getId(context, "lntsdk_complaint_select_dotime"));
				holder.addrecharge_order_num= (TextView) convertView.findViewById(CPResourceUtil.getId(context, "lntsdk_complaint_select_addrecharge_order"));
				holder.recharge_money= (TextView) convertView.findViewById(CPResourceUtil.getId(context, "lntsdk_complaint_select_recharge_money"));
				holder.recharge_time= (TextView) convertView.findViewById(CPResourceUtil.getId(context, "lntsdk_complaint_select_recharge_time"));
				holder.dotype= (TextView) convertView.findViewById(CPResourceUtil.getId(context, "lntsdk_complaint_select_dotype"));
				holder.addrecharge_card_num= (TextView) convertView.findViewById(CPResourceUtil.getId(context, "lntsdk_complaint_select_addrecharge_num"));
				holder.contact= (TextView) convertView.findViewById(CPResourceUtil.getId(context, "lntsdk_complaint_select_contact"));
				holder.contact_tel= (TextView) convertView.findViewById(CPResourceUtil.getId(context, "lntsdk_complaint_select_contect_tel"));
				holder.doinfo= (TextView) convertView.findViewById(CPResourceUtil.getId(context, "lntsdk_complaint_select_doinfo"));
				holder.describe= (TextView) convertView.findViewById(CPResourceUtil.getId(context, "lntsdk_compalint_select_describe"));
				holder.layout_view  = (LinearLayout)convertView.findViewById(CPResourceUtil.getId(context, "lntsdk_complaint_select_view"));
				holder.layout_info = (LinearLayout)convertView.findViewById(CPResourceUtil.getId(context, "lntsdk_complaint_select_layout"));
				holder.layout_info_view = (LinearLayout)convertView.findViewById(CPResourceUtil.getId(context, "lntsdk_complaint_select_info_view"));

	            convertView.setTag(holder);
	       } else {
	            holder = (ViewHolder) convertView.getTag();
	        }

			// The listener is set again on every bind, because a recycled holder may now show a
			// different position.
			setListener(holder, position);
			
			// Rows use the same white and green alternation as the order list, counted by
			// position.
			if ((position % 2) == 1) {
				holder.layout_view.setBackgroundColor(Color.parseColor("#ffffff"));
			}else{
				holder.layout_view.setBackgroundColor(Color.parseColor("#97d4be"));
			}
		
			// Each value is cast to String, so these keys must hold strings or null.
			String card_num = (String) list.get(position).get("cardnum");
			String state = (String) list.get(position).get("status");
			String time = (String) list.get(position).get("rectime");
			String addrecharge_order_num = (String) list.get(position).get("norderid");
			String recharge_money = (String) list.get(position).get("chargeamt");
			String recharge_time = (String) list.get(position).get("chargetime");
			String dotype = (String) list.get(position).get("handletype");
			String addrecharge_card_num = (String) list.get(position).get("destcardnum");
			String contact = (String) list.get(position).get("customername");
			String contact_tel = (String) list.get(position).get("phone");
			String doinfo = (String) list.get(position).get("handlemsg");
			String describe = (String) list.get(position).get("descripts");
			String viewState = (String) list.get(position).get("viewState");
			
			card_num = setNotNull(card_num);
			state = setNotNull(state);
			time = setNotNull(time);
			addrecharge_order_num = setNotNull(addrecharge_order_num);
			recharge_money = setNotNull(recharge_money);
			recharge_time = setNotNull(recharge_time);
			dotype = setNotNull(dotype);
			addrecharge_card_num = setNotNull(addrecharge_card_num);
			contact = setNotNull(contact);
			contact_tel = setNotNull(contact_tel);
			doinfo = setNotNull(doinfo);
			describe = setNotNull(describe);
			
			holder.card_num.setText(card_num);
			holder.state.setText(state);
			holder.time.setText(time);
			holder.addrecharge_order_num.setText(addrecharge_order_num);
			holder.recharge_money.setText(recharge_money+"元");//充值金额
			holder.recharge_time.setText(recharge_time);//充值时间
			holder.dotype.setText(dotype);
			//只显示追补卡号的后10位
			String addrecharge_card_num_cut = addrecharge_card_num.length() > 10
					? addrecharge_card_num.substring(addrecharge_card_num.length()-10,addrecharge_card_num.length())
					: addrecharge_card_num;
			// Values longer than 10 characters keep only their last 10, so 1234567890123456
			// becomes 7890123456; shorter values, including the dash, are shown whole.
			holder.addrecharge_card_num.setText(addrecharge_card_num_cut);
			holder.contact.setText(contact);
			holder.contact_tel.setText(contact_tel);
			holder.doinfo.setText(doinfo);
			holder.describe.setText(describe);
			// A viewState of "0" hides the detail panel; any other value shows it with a grey
			// background.
			if (viewState.equals("0")) {
				holder.layout_info_view.setVisibility(View.GONE);
			}else{
				holder.layout_info_view.setBackgroundColor(Color.parseColor("#E8E8E8"));
				holder.layout_info_view.setVisibility(View.VISIBLE);
			}

	        return convertView;
	    }

	/**
	 * 复用的列表项控件
	 */
	public class ViewHolder {
		public ViewHolder() {
		}
		 TextView card_num;//卡号
		 TextView state;
		 TextView time;
		 TextView addrecharge_order_num;//追补订单号
		 TextView recharge_money;//充值金额
		 TextView recharge_time;//充值时间
		 TextView dotype;//操作类型和渠道
		 TextView addrecharge_card_num;//追补卡号
		 TextView contact;//联系人
		 TextView contact_tel;//联系电话
		 TextView doinfo;//处理信息
		 TextView describe;//投诉描述
		 LinearLayout layout_view;
		 LinearLayout layout_info;
		 LinearLayout layout_info_view;
	}
}
