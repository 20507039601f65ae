/*
 * Maps BaseCallBackLNT's completion and error calls onto onSuccess and onFault, so subclasses
 * implement only the two-method form.
 */
package com.evvonix.rechargelibrary.app.api;

/**
 * A callback in the success/fault form: the reply's data as T, or the fault and its message.
 */
public abstract class BaseApiCallBack<T> extends BaseCallBackLNT<T> {
	public abstract void onSuccess(T data);

	public abstract void onFault(Exception e, String status, String code, String message);

	@Override
	@SuppressWarnings("unchecked")
	public void onMsgComplete(Object result, String msg) {
		// The cast is unchecked, so a result of another type fails only where the subclass uses it
		// as T.
		onSuccess((T) result);
	}

	@Override
	public void onError(Exception ex, String error_msg) {
		// Status and code are always null on this path; only the exception and the message carry
		// information.
		onFault(ex, null, null, error_msg);
	}
}
