/*
 * Binds a list of order records to ListView rows. Each record is a map from keys such as orderseq,
 * amount and orderstep to strings. getView builds every row from scratch, shades alternate rows
 * and turns the step code into a label. For paid orders only, it wires a button that copies the
 * order into static LNTReData fields and posts a message to the Handler given to the constructor.
 * Each row's view holder is kept by position in listBCItems, so onClickBCItem can press a drawn
 * row's button from outside the list.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// 继承于BaseAdapter 的Adapter  
public class ListViewsAdapter extends BaseAdapter {  
	
	private LayoutInflater listContainer; // 视图容器  
	private List<Map<String, Object>> listItems; // 数据源  
	static Dialog dialog; // 对话框  
	Handler mHandler;
	private Context context;  
	
	
	/**
	 * The list and Handler are kept by reference, not copied: changes to the list show after the
	 * ListView refreshes, and the Handler receives every button message.
	 */
	public ListViewsAdapter(Context context,List<Map<String, Object>> listItems,Handler mhandler) {  
		this.context = context;
		this.listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文  
        this.listItems = listItems;
        this.mHandler = mhandler;
        listBCItems = new ArrayList<ListViewsAdapter.ListBCItem>();
    }  
	
	private String getPayway(String payway) {  
		if(payway.equals("TPAY")){
			
		}
		
		return null;
    }  
	
	//必须复写的方法，有多少个子项  
    @Override  
    public int getCount() {  
        return listItems.size();  //有多少项则返回多少，此处返回list的大小  
    }  
  
    //必须复写的方法，获取指定位置的项   
    @Override  
    public Object getItem(int position) {  
        return null;  
    }  
  
    //必须复写的方法，获取项的id   
    @Override  
    public long getItemId(int position) {  
        return 0;  //返回项的id  
    }  
  
    //决定view的数据   
    @Override  
    public View getView(final int position, View convertView, ViewGroup parent) {  
   
        // A fresh holder and a freshly inflated row are made on every call, so the convertView
        // passed in is never reused and no listener from an earlier row can linger.
        ListBCItem listBCItem = new ListBCItem();  
        
        //视图  
        convertView = listContainer.inflate(CPResourceUtil.getLayoutId(context, "lntsdk_lsit_item"),null);  
        
         //获取布局文件中的控件  
        listBCItem.orderseq = (TextView)convertView.findViewById(CPResourceUtil.getId(context, "lntsdk_orderseq"));  
        listBCItem.logiccardnum = (TextView)convertView.findViewById(CPResourceUtil.getId(context, "lntsdk_logiccardnum"));  
        listBCItem.paytime = (TextView)convertView.findViewById(CPResourceUtil.getId(context, "lntsdk_paytime"));  
        listBCItem.operate = (TextView)convertView.findViewById(CPResourceUtil.getId(context, "lntsdk_operate"));
        listBCItem.amount = (TextView)convertView.findViewById(CPResourceUtil.getId(context, "lntsdk_amount"));
        
        listBCItem.bc_button = (Button)convertView.findViewById(CPResourceUtil.getId(context, "lntsdk_bc_button"));
        listBCItem.layout_view = (LinearLayout)convertView.findViewById(CPResourceUtil.getId(context, "lntsdk_layout_view"));
        listBCItem.payway = (TextView)convertView.findViewById(CPResourceUtil.getId(context, "lntsdk_payway"));
        
        convertView.setTag(listBCItem);
        
        // Odd positions are white and even ones tinted, so position 0 is tinted, 1 white and 2
        // tinted.
        if (position % 2 == 1) { 
        	listBCItem.layout_view.setBackgroundColor(Color.parseColor("#ffffff")); 
    	} else {
    		listBCItem.layout_view.setBackgroundColor(Color.parseColor("#97d4be"));
    	}
        
      //获取list在指定位置的值   
        final String orderseq = (String) listItems.get(position).get("orderseq"); 
        final String logiccardnum = (String) listItems.get(position).get("logiccardnum");  
        final String paytime = (String) listItems.get(position).get("paytime");  
        final String amount = (String) listItems.get(position).get("amount"); 
        final String operate = (String) listItems.get(position).get("operate");  
        String orderstep = (String) listItems.get(position).get("orderstep");
        final String ordertime = (String) listItems.get(position).get("ordertime");
        String payway = (String) listItems.get(position).get("payway");
        
        // 只有已支付的订单才显示补充按钮
        int isShowBC = 0;
        // Every row must carry orderstep and amount, since a missing value throws here or at the
        // parse below. Codes other than 01 to 05 are shown as they are.
        if(orderstep.equals("01")) {
        	orderstep = "提交";
        } else if(orderstep.equals("02")) {
        	orderstep = "已支付";
        	isShowBC = 1;
        } else if(orderstep.equals("03")) {
        	orderstep = "充值完成";
        } else if(orderstep.equals("04")) {
        	orderstep = "充值成功";
        } else if(orderstep.equals("05")) {
        	orderstep = "已清算";
        }
        
        // amount is read as hundredths: "1250" gives 12.5, which LNTReData.m2 formats before the 元
        // suffix.
        final Double amount_yuan = Double.parseDouble(amount)/100;
        
        listBCItem.orderseq.setText(orderseq); 
        listBCItem.logiccardnum.setText(logiccardnum);  
        listBCItem.paytime.setText(paytime);
        listBCItem.amount.setText(LNTReData.m2(amount_yuan) + " 元");
        listBCItem.operate.setText(orderstep);
        
        if (isShowBC == 1) {
        	listBCItem.bc_button.setBackgroundResource(context.getResources().getIdentifier("lntsdk_lan_cheng_o", "drawable", context.getPackageName()));
        	listBCItem.bc_button.setText("补充");
            listBCItem.bc_button.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                            
                    	//使用静态变量保存订单号
                    	LNTReData.createAutoLoadOrder_order = orderseq;
                    	// The int cast drops any fraction, and cz_cost keeps the raw amount, for
                    	// example 1250 for "1250", not the yuan value.
                    	LNTReData.cz_cost = (int) Double.parseDouble(amount);
                    	LNTReData.order_ljid = logiccardnum;
                    	
                    	// The message holds only its what code, so the receiver must read the
                    	// order from the static fields set just above.
                    	Message message = new Message();
                        message.what = Const.ORDER_RECHARGE_INIT_CODE;
                        mHandler.sendMessage(message);
                       
                    }
            });
        } else {
        	listBCItem.bc_button.setBackgroundResource(context.getResources().getIdentifier("lntsdk_background_hui_corner", "drawable", context.getPackageName()));
        	// The button is hidden and given no listener, so onClickBCItem on such a row runs
        	// nothing.
        	listBCItem.bc_button.setVisibility(View.GONE);
        }
        
        // Pads with nulls so set can reach any position. With an empty list and position 3, four
        // nulls are added and index 3 is then replaced; rows drawn out of order leave null gaps
        // until they are drawn.
        while (listBCItems.size() <= position) {
        	listBCItems.add(null);
        }
        listBCItems.set(position, listBCItem);
        return convertView;  
    }  
    
    public final class ListBCItem{
    	LinearLayout layout_view;
    	public TextView orderseq;
    	public TextView logiccardnum;  
        public TextView paytime; 
        public TextView amount; 
        public TextView operate;
        Button bc_button;
        public TextView payway;
    }  
    
    private List<ListViewsAdapter.ListBCItem> listBCItems;
    
    /**
     * 充值记录点击补充的时候调用
     */
    public void onClickBCItem(int position) {
    	// Does nothing for a position that was never drawn, lies past the end or is still a null
    	// gap. Otherwise it runs the button's listener as if tapped, even while the row is off
    	// screen.
    	if(listBCItems!=null&&listBCItems.size()>position&&listBCItems.get(position)!=null) {
    		listBCItems.get(position).bc_button.callOnClick();
        }
    }
    
    public final class ListJlItem{  
        public TextView sh_log_date; 
        public TextView sh_log_cost;  
        public TextView sh_log_type;  
    }

}
