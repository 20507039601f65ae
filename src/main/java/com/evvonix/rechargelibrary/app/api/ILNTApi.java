package com.evvonix.rechargelibrary.app.api;

/**
 * The account server's calls that the screens make: each posts its request bean and hands the
 * reply's data, as the given class, to the callback.
 */
public interface ILNTApi {
	<T> void userLogin(T params, Class<?> clazz, BaseCallBackLNT mCallback);

	<T> void sendVerifyCode(T params, Class<?> clazz, BaseCallBackLNT mCallback);

	<T> void userReg(T params, Class<?> clazz, BaseCallBackLNT mCallback);

	<T> void resetPassword(T params, Class<?> clazz, BaseCallBackLNT mCallback);

	<T> void queryChargeRateTips(T params, Class<?> clazz, BaseCallBackLNT mCallback);

	<T> void complaintSubmit(T params, Class<?> clazz, BaseCallBackLNT mCallback);
}
