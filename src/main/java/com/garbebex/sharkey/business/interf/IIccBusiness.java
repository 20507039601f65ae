/*
 * Declares a single business operation that returns a balance as a String.
 */
package com.garbebex.sharkey.business.interf;

public interface IIccBusiness {

	public String getBalance();
}
