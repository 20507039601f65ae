/*
 * Shows a full-screen result screen after a recharge, filling its text views from static fields in
 * LNTReData. When its button is pressed it reports to ConnectionActivity's static callback, clears
 * the shared session fields, closes the OMA connection if one exists and finishes. onCreate must
 * set the layout before init runs, because init finds views by resource name at runtime.
 */
package com.evvonix.rechargelibrary;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.util.OMAUtil;
import com.evvonix.rechargelibrary.util.StringUtilLNT;
import com.evvonix.rechargelibrary.impl.RechargeUtil;

public class ConfirmActivity extends Activity{

	private TextView cz_ok_order, cz_ok_cost,lntsdk_cz_ok_cardid, lntsdk_cz_ok_date;
	private Button cz_ok_button;
	
	private void init(){
		// View ids are looked up by name in the host app's package, so the layout must define each
		// of these ids.
		cz_ok_order = (TextView) findViewById(getResources().getIdentifier("lntsdk_cz_ok_order", "id", getPackageName()));
		cz_ok_cost = (TextView) findViewById(getResources().getIdentifier("lntsdk_cz_ok_cost", "id", getPackageName()));
		lntsdk_cz_ok_cardid = (TextView) findViewById(getResources().getIdentifier("lntsdk_cz_ok_cardid", "id", getPackageName()));
		lntsdk_cz_ok_date = (TextView) findViewById(getResources().getIdentifier("lntsdk_cz_ok_date", "id", getPackageName()));
		cz_ok_button = (Button) findViewById(getResources().getIdentifier("lntsdk_cz_ok_button", "id", getPackageName()));
		
		cz_ok_order.setText("订单号："+LNTReData.createAutoLoadOrder_order);
		// Picks the card number field that matches the connection type. Any type above LINKLOVE
		// uses ble_ljid, and a type matching no branch leaves the layout's default text.
		if(LNTReData.connect_type==RechargeUtil.NFC){
			lntsdk_cz_ok_cardid.setText("卡    号："+LNTReData.nfc_ljid);
		}else if(LNTReData.connect_type==RechargeUtil.BLUETOOTH){
			lntsdk_cz_ok_cardid.setText("卡    号："+LNTReData.sh_ljid);
		}else if(LNTReData.connect_type==RechargeUtil.WATCH){
			lntsdk_cz_ok_cardid.setText("卡    号："+LNTReData.wq_ljid);
		}else if(LNTReData.connect_type==RechargeUtil.OMA){
			lntsdk_cz_ok_cardid.setText("卡    号："+LNTReData.oma_ljid);
		}else if(LNTReData.connect_type==RechargeUtil.LINKLOVE){
			lntsdk_cz_ok_cardid.setText("卡    号："+LNTReData.linklove_ljid);
		}else if(LNTReData.connect_type>RechargeUtil.LINKLOVE){
			lntsdk_cz_ok_cardid.setText("卡    号："+LNTReData.ble_ljid);
		}
		
		// The stored cost is divided by 100 to show yuan; for example, 1500 becomes 15.0, which m2
		// then formats.
		Double recharge_je=Double.parseDouble(LNTReData.cz_cost+"")/100;
		boolean rechargeSuccess = getIntent().getBooleanExtra("rechargeSuccess", true);
		
		cz_ok_cost.setText("金    额："+LNTReData.m2((recharge_je))+" 元");
		if(rechargeSuccess)
			lntsdk_cz_ok_date.setVisibility(View.GONE);
		else
			lntsdk_cz_ok_date.setVisibility(View.VISIBLE);
		// The balance row's final visibility depends only on whether sh_balance is non-empty,
		// whatever the rechargeSuccess extra set just above.
		if(!StringUtilLNT.isEmpty(LNTReData.sh_balance)){
			lntsdk_cz_ok_date.setVisibility(View.VISIBLE);
			lntsdk_cz_ok_date.setText("余    额："+LNTReData.sh_balance+" 元");
		}else{
			lntsdk_cz_ok_date.setVisibility(View.GONE);
		}
		
		cz_ok_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ConnectionActivity.rechargeCallback!=null) {
					ConnectionActivity.rechargeCallback.onSuccess("SUCCESS");
				}
				
				// Shared static state is reset and isFirst set to true, so the next recharge
				// starts from a fresh session.
				LNTReData.nfc = null;
				if(LNTReData.business!=null){ 
					LNTReData.business=null;
				}
				if(LNTReData.mSEService!=null){
					OMAUtil.closeConnect();
				}
				
				LNTReData.isFirst = true;
				
				finish();
			}
		});
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(getResources().getIdentifier("lntsdk_activity_recharge_"+"confirm", "layout", getPackageName()));
        init();
	}
}
