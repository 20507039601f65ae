/*
 * Drives a smart card on the device held in LNTReData.device: findDevice stores that device,
 * PowerOn powers the card, Transmission sends command bytes to it, and PowerOff cuts power. Each
 * call is asynchronous. Results come back through QuinticCallback and, when an Activity is given,
 * are posted to its UI thread and reported to the Handler as Const message codes. Transmission
 * also hands replies to LNTReData.sms_input or collects them in LNTReData.tc_log, and it uses the
 * static flag to decide whether to report success.
 */
package com.evvonix.rechargelibrary.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.symenia.quinticble.QuinticCallback;
import cn.symenia.quinticble.QuinticDevice;
import cn.symenia.quinticble.QuinticException;

public class PowerUtil {
	/**
	 * Decides whether a Transmission reply ends with a TRANSMISSION_SUCCESS message. It is static
	 * and set only on some paths, so it carries its value from one call to the next.
	 */
	static boolean flag = false;
	/**
	 * 关闭智能卡电源
	 * 
	 * @param context
	 * @param handler
	 * @param activity
	 */
	public static void PowerOff(final Context context, final Handler handler,
			final Activity activity) {
		// With no device stored the call does nothing and no message is sent. Device errors go
		// only to the base callback, so CLOSE_SUCCESS is the only message this method ever sends.
		if (LNTReData.device != null)
			// 关闭智能卡电源
			LNTReData.device.smartCardPowerOff(new QuinticCallback<Void>() {

				@Override
				public void onComplete(Void result) {
					super.onComplete(result);

					// With a null activity the handler is never told that power is off.
					if (activity != null)
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Message msg3 = new Message();
								msg3.what = Const.CLOSE_SUCCESS;
								handler.sendMessage(msg3);// 发送message信息
							}
						});
				}

				@Override
				public void onError(QuinticException ex) {
					super.onError(ex);
				}
			});

	}

	/**
	 * 给智能卡上电
	 * 
	 * @param context
	 * @param handler
	 * @param activity
	 */

	public static void PowerOn(final Context context, final Handler handler,
			final Activity activity) {
		LNTReData.LntLog("LNT", "正在上电");
		// When an Activity is given, the handler gets OPEN_SUCCESS or OPEN_FAIL. A missing device
		// is only logged.
		if (LNTReData.device != null) {
			// 给卡上电，上电完成后通知handler
			LNTReData.device.smartCardPowerOn(new QuinticCallback<Void>() {

				@Override
				public void onComplete(Void result) {
					super.onComplete(result);								
					if (activity != null)
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Message msg2 = new Message();
								msg2.what = Const.OPEN_SUCCESS;
								handler.sendMessage(msg2);// 发送message信息
							}
						});
				}

				@Override
				public void onError(QuinticException ex) {
					super.onError(ex);
					if (activity != null)
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Message msg6 = new Message();
								msg6.what = Const.OPEN_FAIL;
								handler.sendMessage(msg6);// 发送message信息
							}
						});
				}
			});
		} else {
			LNTReData.LntLog("LNT", "无法连接设备");
		}
	}

	/**
	 * 发送指令
	 * 
	 * @param bytes
	 * @param handler
	 * @param activity
	 * @param context
	 * @param type
	 * @param tab
	 */
	public static void Transmission(final byte[] bytes, final Handler handler,
			final Activity activity, final Context context, final String type,
			final int tab){
		// A null device makes the call a no-op, and neither success nor failure is sent.
		if (LNTReData.device != null) {
			// 发送指令

			LNTReData.device.smartCardTransmission(bytes,
					new QuinticCallback<byte[]>() {
						@Override
						public void onComplete(final byte[] response) {
							super.onComplete(response);
							if (activity != null)
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// Replies are routed by type: balance, record and query go
										// to LNTReData.sms_input keyed by tab. Any other type is
										// treated as a raw command whose reply is collected in
										// tc_log.
										if (type.equals("balance")) {
											// Balance replies for tab 0 or 1 are parsed, while
											// later tabs are only logged. All of them report
											// success with the reply's hex text in msg4.obj.
											if (tab<2)
											LNTReData.sms_input(response, tab, handler);
											else {
												LNTReData.LntLog("LNT", "send result balance  "
														+ LNTReData.formatBytes(response));	
											}
											flag = true;
										} else if (type.equals("record")) {
											if (tab < 2) {
												LNTReData.sms_input(response, tab, handler);
											}
											// Record replies for tab 0 or 1 go to sms_input
											// whatever their status. Tabs 4 to 15 are passed on
											// only when checkApduResponce accepts the reply, and
											// only then is flag set.
											if (LNTReData.checkApduResponce(response)) {
												if (tab > 3 && tab < 16) {
													LNTReData
															.sms_input(response, tab, handler);
												}
												flag = true;
												LNTReData.LntLog("LNT",
														"send result  record "
																+ LNTReData
																		.formatBytes(response));
											}
										} else if (type.equals("query")) {
											LNTReData.sms_input(response, tab, handler);
											flag = true;
										} else {
											// A second-to-last byte of 97 (0x61) means more data
											// is waiting, and the last byte gives how many bytes
											// to fetch. flag is cleared so this partial reply
											// sends no success message.
											if (response[response.length - 2] == 97) {
												LNTReData.LntLog("LNT", "数据未接收完");
												flag = false;
												// 返回0x61 XX时还有数据未取完，通过获取响应命令读取剩余数据
												byte[] bs3 = new byte[5];
												// The get-response command is five bytes with the
												// other bytes left zero. For a reply ending 61 1A it
												// becomes 00 C0 00 00 1A.
												bs3[1] = (byte) 0xC0;
												bs3[4] = response[response.length - 1];
												// The follow-up goes out with an empty type and tab
												// 0, so its reply returns through this same branch.
												// The chain continues until a reply no longer ends
												// in 0x61.
												PowerUtil.Transmission(bs3,handler, activity,context,"", 0);
												// The partial hex text is appended to the
												// tc_byte_tab slot of tc_log without its last four
												// characters, dropping the trailing status bytes.
												// The final reply is appended whole below.
												String tempStr = LNTReData.formatBytes(response);
												LNTReData.tc_log[LNTReData.tc_byte_tab] = 
														(LNTReData.tc_log[LNTReData.tc_byte_tab] != null ? LNTReData.tc_log[LNTReData.tc_byte_tab] : "")
														+ tempStr.substring(0,tempStr.length()-4);
												
											} else {
												// A slot starts out null, so the first piece starts
												// the string instead of being appended to it.
												if (LNTReData.tc_log[LNTReData.tc_byte_tab] != null) {
													flag = true;
													LNTReData.tc_log[LNTReData.tc_byte_tab] += LNTReData
															.formatBytes(response);
												}else {
													flag = true;
													LNTReData.tc_log[LNTReData.tc_byte_tab] = LNTReData.formatBytes(response);
												}												
											}
											
											LNTReData.LntLog("LNT", "send Result " + LNTReData.tc_log[LNTReData.tc_byte_tab]);
										}

										// A chained read therefore sends a single success message,
										// from its last reply.
										if (flag) {
											Message msg4 = new Message();
											msg4.what = Const.TRANSMISSION_SUCCESS;
											if (type.equals("balance")) {
												msg4.obj = LNTReData.formatBytes(response);
											}
											handler.sendMessage(msg4);// 发送message信息
										}
									}
								});
						}

						/**
						 * 返回指令失败或错误
						 * @param ex
						 */
						@Override
						public void onError(final QuinticException ex) {
							super.onError(ex);
							// On failure the card is powered off and TRANSMISSION_FAIL is sent.
							// All of this runs only when an Activity was given.
							if (activity != null)
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										LNTReData.LntLog("LNT", "send error " + ex.getMessage());
										Toast.makeText(activity, "#2 过程失败" + ex.getMessage(), Toast.LENGTH_LONG)
												.show();								
										PowerUtil.PowerOff(context, handler, activity);
										Message msg5 = new Message();
										msg5.what = Const.TRANSMISSION_FAIL;
										handler.sendMessage(msg5);// 发送message信息
									}
								});
						}

						@Override
						public void onProgress(int progress) {
							super.onProgress(progress);
						}

					});
		} 

	}

	/**
	 * 查找设备
	 * 
	 * @param activity
	 * @param context
	 * @param mac
	 */
	public static void findDevice(final Activity activity, Context context,
			String mac) {
		LNTReData.LntLog("LNT", "连接手环    MAC：" + mac);
		final QuinticCallback<QuinticDevice> quinticCallbackDevice = new QuinticCallback<QuinticDevice>() {

			@Override
			public void onComplete(QuinticDevice device) {
				super.onComplete(device);
				if (activity != null) {
					// The device is stored only when an Activity was passed. It becomes the shared
					// device that PowerOn, PowerOff and Transmission use.
					LNTReData.device = device;
					activity.runOnUiThread(new Runnable() {
						public void run() {
						}
					});
				}
			}

			@Override
			public void onError(QuinticException ex) {
				super.onError(ex);
				if (activity != null)
					activity.runOnUiThread(new Runnable() {
						public void run() {
						}
					});
			}
		};
		// A null or empty MAC asks the factory for a device without giving an address.
		if (mac != null && !mac.isEmpty())
			LNTReData.quinticDeviceFactory.findDevice(mac,quinticCallbackDevice);
		else
			LNTReData.quinticDeviceFactory.findDevice(quinticCallbackDevice);

	}

	/**
	 * 指示灯
	 * 
	 * @param activity
	 * @param device
	 */
	public static void led_show(final Activity activity, QuinticDevice device) {

		// device is used without a check and must be non-null.
		device.flashLed(new QuinticCallback<Void>() {
			@Override
			public void onComplete(Void result) {
				super.onComplete(result);
				if (activity != null)
					activity.runOnUiThread(new Runnable() {
						public void run() {

						}
					});
			}

			@Override
			public void onError(QuinticException ex) {
				super.onError(ex);
				if (activity != null)
					activity.runOnUiThread(new Runnable() {
						public void run() {

						}
					});
			}

			@Override
			public void onProgress(int progress) {
				super.onProgress(progress);
				if (activity != null)
					activity.runOnUiThread(new Runnable() {
						public void run() {

						}
					});

			}

		});
	}

}
