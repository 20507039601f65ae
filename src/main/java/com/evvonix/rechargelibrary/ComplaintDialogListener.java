/*
 * Dialog listener whose positive button collects the order, card, amount and status of the current
 * order, opens ComplaintSubmit with them and then finishes the RechargeActivity.
 */
package com.evvonix.rechargelibrary;

import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.util.TimeDataUtil;
import com.evvonix.rechargelibrary.view.DialogListener;

import android.content.Intent;

class ComplaintDialogListener implements DialogListener {
	
	private final RechargeActivity activity;
	
	ComplaintDialogListener(final RechargeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void positive(Object... objs) {
		try {
			String order = "";
			String card = "";
			String amount = "";
			String step = "";
			// In the add_recharge view the values come from the shared LNTReData order fields and
			// step stays empty; in any other view all four come from the activity's order query
			// result.
			if (activity.view_type.equals("add_recharge")) {
				order = LNTReData.createAutoLoadOrder_order;
				card = LNTReData.order_ljid;
				// cz_cost is joined with an empty string to turn it into text for the extra.
				amount = LNTReData.cz_cost + "";
			} else {
				amount = activity.orderQuery.getOrderQuery_chargeamt();
				card = activity.orderQuery.getOrderQuery_logiccardnum();
				order = activity.orderQuery.getOrderQuery_order();
				step = activity.orderQuery.getOrderQuery_step();
			}

			// The time sent is the current system time, not the order time.
			String time = TimeDataUtil.getSysTime();

			Intent intent = new Intent(activity, ComplaintSubmit.class);
			intent.putExtra("order", order);
			intent.putExtra("time", time);
			intent.putExtra("amount", amount);
			intent.putExtra("card", card);
			intent.putExtra("username", activity.username);
			intent.putExtra("orderstatus", step);
			activity.startActivity(intent);
			// Finishing takes the recharge screen off the back stack, so leaving the complaint
			// form does not return to it.
			activity.finish();
		} catch (Exception e) {
		}
	}
	
	@Override
	public void negative() {
	}
}
