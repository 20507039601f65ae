/*
 * Gives each API class the shared request manager, fetched once in its constructor.
 */
package com.evvonix.rechargelibrary.app.api;

import android.content.Context;

public class BaseApiImplLNT {
	protected BaseApiManagerLNT mBaseApiManager;
	public BaseApiImplLNT(Context context){
		mBaseApiManager = BaseApiManagerLNT.getInstance(context);
	}
}
