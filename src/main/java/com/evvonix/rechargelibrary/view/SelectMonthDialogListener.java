/*
 * Callback that receives the picked year and month as strings.
 */
package com.evvonix.rechargelibrary.view;

/**
 * Receives the month picked in DialogSelectMonth.
 */
public interface SelectMonthDialogListener {
	void selectMonth(String year, String month);
}
