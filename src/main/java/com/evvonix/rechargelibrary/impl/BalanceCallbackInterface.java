/*
 * Receives either a balance query's failure message or the card's details.
 */
package com.evvonix.rechargelibrary.impl;

public interface BalanceCallbackInterface {

	void onFail(String failMsg);
	
	void onSuccess(String business, String cardStatus, String cardNumber, String cardBalanced);
}
