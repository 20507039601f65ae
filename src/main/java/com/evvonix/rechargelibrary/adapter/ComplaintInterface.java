/*
 * Callback the order adapter calls when a row's complaint button is tapped.
 */
package com.evvonix.rechargelibrary.adapter;

public interface ComplaintInterface {
	 public void onComplaint(String logiccardnum, String cz_cost,String order_seq,String payTime, int position);
}
