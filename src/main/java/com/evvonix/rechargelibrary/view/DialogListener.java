/*
 * Callback pair for dialog buttons; positive accepts optional arguments, but the calls shown here
 * pass none.
 */
package com.evvonix.rechargelibrary.view;

public interface DialogListener {
	public void positive(Object... parmas);
	public void negative();
}
