/*
 * Drives a wristband through the Business object held in LNTReData.business. connectWatch creates
 * it, and the other methods send command byte arrays to it on background threads, reporting
 * results to the caller's Handler with Const message codes. The query methods first write their
 * commands into the shared zl_str table; a new thread then opens the link, transmits the entries
 * in index order and converts each reply to hex. The card ID read from the second reply is saved
 * in LNTReData and in preferences, after which setOrderView updates LNTReData.order_pay_view.
 * Calls should not overlap, because each one rewrites zl_str while a running thread reads it by
 * index.
 */
package com.evvonix.rechargelibrary.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.garbebex.sharkey.business.Business;

public class WatchUtil {

	/**
	 * Shared command table. Each query method overwrites its leading entries before starting its
	 * thread, and any later entries keep whatever an earlier call left there.
	 */
	public static byte[][] zl_str = new byte[30][]; // 操作手环指令
	/**
	 * Holds the latest raw reply inside sendTransmit and is replaced for every command sent.
	 */
	static byte[] result = null;

	/** 连接手环 **/
	public static void connectWatch(final Context context, final Handler handler) {
		// The outcome arrives only through the handler. WATCH_CONNECT_SUCCESS is sent when getIns
		// returns non-null; a null result or an exception sends WATCH_CONNECT_FAIL. The Message is
		// obtained once per runnable, and each path sends it once.
		new Thread(new Runnable() {
			Message msg = Message.obtain();

			@Override
			public void run() {
				try {
					LNTReData.business = Business.getIns(context);
					LNTReData.LntLog("WATCH", "正在连接wq手环");
					if (LNTReData.business != null) {
						LNTReData.LntLog("WATCH", "wq手环连接成功");
						msg.what = Const.WATCH_CONNECT_SUCCESS;
						handler.sendMessage(msg);
					} else {
						LNTReData.LntLog("WATCH", "wq手环连接失败");
						msg.what = Const.WATCH_CONNECT_FAIL;
						handler.sendMessage(msg);
					}
				} catch (Exception e) {
					LNTReData.LntLog("WATCH", "wq手环连接失败");
					msg.what = Const.WATCH_CONNECT_FAIL;
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	/** 查询设备id **/
	public static void getDeviceId(final Context context, final Handler handler) {
		// These two entries are the commands that query sends. If business is null at call time,
		// no thread starts and the handler gets nothing.
		zl_str[0] = new byte[] { 0, (byte) 0xa4, 0, 0, 2, (byte) 0xdd, (byte) 0xf1 };

		zl_str[1] = new byte[] { 0, (byte) 0xb0, (byte) 0x95, 0x08, 0x08 };

		if (LNTReData.business != null) {// 手环已连接
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						if (LNTReData.business != null) {// 已连接
							query(handler);
						} else {// 未连接
							LNTReData.business = Business.getIns(context);
							if (LNTReData.business != null) {
								query(handler);
							} else {
								Toast.makeText(context, "连接失败",
										Toast.LENGTH_LONG).show();
							}
						}
					} catch (Exception e) {
						handler.sendEmptyMessage(Const.WATCH_CONNECT_FAIL);
					}
				}
			}).start();
		}
	}

	/** 手环余额 消费记录 */
	public static void getWatchBalance(final Handler handler,
			final boolean flag) {
		// Entries 0 to 4 are always written; entry 5 is written only when flag is set, which
		// matches the loop count of 6 or 5 below.
		zl_str[0] = new byte[] { 0, (byte) 0xa4, 0, 0, 2, (byte) 0xdd, (byte) 0xf1 };
		zl_str[1] = new byte[] { 0, (byte) 0xb0, (byte) 0x95, 0x08, 0x08 };// 查询ID
		zl_str[2] = new byte[] { 0, (byte) 0xa4, 0, 0, 2, (byte) 0xdd, (byte) 0xf1 };
		zl_str[3] = new byte[] { 0, (byte) 0xa4, 0, 0, 2, (byte) 0xad, (byte) 0xf3 };
		zl_str[4] = new byte[] { (byte) 0x80, 0x5c, 0x00, 0x02, 0x04 };
		if (flag)
			zl_str[5] = new byte[] { 0, (byte) 0xb2, 0x18, 0x40, 0x00 };

		if (LNTReData.business != null) {// 手环已连接
			new Thread(new Runnable() {
				Message msg = Message.obtain();

				@Override
				public void run() {
					try {
						if (LNTReData.business.open()) {
							int cishu = flag ? 6 : 5;
							String cost = "-";
							for (int i = 0; i < cishu; i++) {
								// 返回信息
								String result = LNTReData
										.formatBytes(LNTReData.business
												.transmit(zl_str[i]));
								// 返回值
								LNTReData.LntLog("WATCH", "result = " + result);
								// A reply of exactly "6a82" closes the link, reports failure and
								// returns, so the remaining commands are never sent.
								if (result.equals("6a82")) {
									LNTReData.business.close();
									msg.what = Const.WATCH_QUERY_BALANCE_FAIL;
									handler.sendMessage(msg);
									return;
								}
								// ID
								if (i == 1) {
									// The card ID is the first 16 hex characters (8 bytes) of the
									// second reply. It is stored in memory and under
									// "wq_lj_cardid", and then setOrderView re-evaluates the order
									// view.
									result = result.substring(0, 16);
									LNTReData.wq_ljid = result;
									LNTReData.putString("wq_lj_cardid",
											LNTReData.wq_ljid);
									setOrderView(handler);
								}
								if (flag) {
									// 余额
									if (i == 4) {
										// The last 4 hex characters (2 bytes) are dropped before
										// the cost is parsed, so a 12-character reply passes its
										// first 8 to sh_log_cost.
										result = result.substring(0,
												result.length() - 4);
										cost = LNTReData.sh_log_cost(result);
									}
									// 最近一条消费记录
									if (i == 5) {
										LNTReData.business.close();
										msg.what = Const.WATCH_QUERY_BALANCE_SUCCESS;
										// The success payload is "cost&reply", where reply is the
										// full hex of the sixth reply.
										msg.obj = new StringBuilder(String
												.valueOf(cost)).append("&")
												.append(result).toString();
										handler.sendMessage(msg);
									}
								} else {
									// 余额
									if (i == 4) {
										result = result.substring(0,
												result.length() - 4);
										cost = LNTReData.sh_log_cost(result);
										LNTReData.business.close();
										msg.what = Const.WATCH_QUERY_BALANCE_SUCCESS;
										// Without flag, the loop ends after this fifth reply and
										// the payload is the cost string alone.
										msg.obj = cost;
										handler.sendMessage(msg);
									}
								}
							}
						} else {
							LNTReData.business.close();
							msg.what = Const.WATCH_QUERY_BALANCE_FAIL;
							handler.sendMessage(msg);
						}
					} catch (Exception e) {
						// Any exception from transmit, formatting or substring closes the link and
						// reports failure.
						LNTReData.business.close();
						handler.sendEmptyMessage(Const.WATCH_QUERY_BALANCE_FAIL);
					}
				}
			}).start();
		}
	}

	/** 消费记录 **/
	public static void getWatchRecord(final Handler handler) {
		// Entries 0 to 3 match getWatchBalance. Entries 4 to 15 are twelve reads that differ only
		// in their third byte, which runs from 0x01 to 0x0c.
		zl_str[0] = new byte[] { 0, (byte) 0xa4, 0, 0, 2, (byte) 0xdd, (byte) 0xf1 };
		zl_str[1] = new byte[] { 0, (byte) 0xb0, (byte) 0x95, 0x08, 0x08 };// 查询ID
		zl_str[2] = new byte[] { 0, (byte) 0xa4, 0, 0, 2, (byte) 0xdd, (byte) 0xf1 };
		zl_str[3] = new byte[] { 0, (byte) 0xa4, 0, 0, 2, (byte) 0xad, (byte) 0xf3 };
		zl_str[4] = new byte[] { 0, (byte) 0xb2, 0x01, (byte) 0xc4, 0 };
		zl_str[5] = new byte[] { 0, (byte) 0xb2, 0x02, (byte) 0xc4, 0 };
		zl_str[6] = new byte[] { 0, (byte) 0xb2, 0x03, (byte) 0xc4, 0 };
		zl_str[7] = new byte[] { 0, (byte) 0xb2, 0x04, (byte) 0xc4, 0 };
		zl_str[8] = new byte[] { 0, (byte) 0xb2, 0x05, (byte) 0xc4, 0 };
		zl_str[9] = new byte[] { 0, (byte) 0xb2, 0x06, (byte) 0xc4, 0 };
		zl_str[10] = new byte[] { 0, (byte) 0xb2, 0x07, (byte) 0xc4, 0 };
		zl_str[11] = new byte[] { 0, (byte) 0xb2, 0x08, (byte) 0xc4, 0 };
		zl_str[12] = new byte[] { 0, (byte) 0xb2, 0x09, (byte) 0xc4, 0 };
		zl_str[13] = new byte[] { 0, (byte) 0xb2, 0x0a, (byte) 0xc4, 0 };
		zl_str[14] = new byte[] { 0, (byte) 0xb2, 0x0b, (byte) 0xc4, 0 };
		zl_str[15] = new byte[] { 0, (byte) 0xb2, 0x0c, (byte) 0xc4, 0 };
		if (LNTReData.business != null) {// 手环已连接
			new Thread(new Runnable() {
				Message msg = Message.obtain();

				@Override
				public void run() {
					try {
						if (LNTReData.business.open()) {
							for (int i = 0; i < 16; i++) {
								// 返回信息
								String result = LNTReData
										.formatBytes(LNTReData.business
												.transmit(zl_str[i]));
								LNTReData.LntLog("WATCH", "result " + i + " "
										+ result);
								if (result.equals("6a82")) {
									LNTReData.business.close();
									msg.what = Const.WATCH_QUERY_RECORD_FAIL;
									handler.sendMessage(msg);
									return;
								}
								// ID
								if (i == 1) {
									result = result.substring(0, 16);
									LNTReData.wq_ljid = result;
									LNTReData.putString("wq_lj_cardid",
											LNTReData.wq_ljid);
									setOrderView(handler);
								}
								// Replies 4 to 15 land at index i - 3, which is 1 to 12, so each
								// sh_ array needs at least 13 slots, and index 0 is never written
								// here. fxjl is called once per field on the same reply.
								if (i > 3 && i < 16) {
									// 消费金额
									LNTReData.sh_cost[i - 3] = LNTReData
											.fxjl(result)[0];
									// 类型
									LNTReData.sh_type[i - 3] = LNTReData
											.fxjl(result)[1];
									// 日期
									LNTReData.sh_date[i - 3] = LNTReData
											.fxjl(result)[2];
									LNTReData.sh_log[i - 3] = result;
								}
								// Success is reported only after the sixteenth reply; an earlier
								// exception leaves the already written sh_ entries in place.
								if (i == 15) {
									LNTReData.business.close();
									msg.what = Const.WATCH_QUERY_RECORD_SUCCESS;
									handler.sendMessage(msg);
								}
							}
						} else {
							LNTReData.business.close();
							msg.what = Const.WATCH_QUERY_RECORD_FAIL;
							handler.sendMessage(msg);
						}
					} catch (Exception e) {
						LNTReData.business.close();
						handler.sendEmptyMessage(Const.WATCH_QUERY_RECORD_FAIL);
					}
				}
			}).start();
		}
	}

	/** 手环查询id **/
	static void query(Handler handler) {
		// Runs on the caller's thread, which is getDeviceId's worker. Of the two replies, only the
		// second is used: its first 16 hex characters become the ID, which is saved, then passed
		// through setOrderView and sent as msg.obj. If open fails, the link is closed and
		// WATCH_CONNECT_FAIL is sent.
		Message msg = Message.obtain();
		if (LNTReData.business.open()) {
			for (int i = 0; i < 2; i++) {
				// 发送指令
				byte[] result = LNTReData.business.transmit(zl_str[i]);
				if (i == 1) {
					String ljid = LNTReData.formatBytes(result);
					ljid = ljid.substring(0, 16);
					LNTReData.wq_ljid = ljid;
					LNTReData.putString("wq_lj_cardid", LNTReData.wq_ljid);
					setOrderView(handler);
					msg.what = Const.WATCH_GET_DEVICEID;// 查询成功
					msg.obj = ljid;
					handler.sendMessage(msg);
				}
			}
		} else {// 自动断开连接
			LNTReData.business.close();
			msg.what = Const.WATCH_CONNECT_FAIL;// 连接失败
			handler.sendMessage(msg);
		}
	}

	/**
	 * 发送到手环端程序
	 *
	 * @param handler
	 * @param byteSize
	 * @param transmitByte
	 */
	public static void sendTransmit(final Handler handler, final int byteSize,
			final byte[][] transmitByte) {
		// The first byteSize entries of transmitByte are sent, so byteSize must not exceed that
		// array or LNTReData.tc_log. If business is null, no thread starts and the handler gets
		// nothing.
		if (LNTReData.business != null) {// 手环已连接
			new Thread(new Runnable() {
				Message msg = Message.obtain();
				boolean isNext = false;

				@Override
				public void run() {
					Log.i("WATCH", "byteSize = " + byteSize);
					try {
						if (LNTReData.business.open()) {
							for (int i = 0; i < byteSize; i++) {
								// 发送指令
								LNTReData.LntLog("WATCH", "send " + i + " ="
										+ LNTReData.formatBytes(transmitByte[i]));
								result = LNTReData.business
										.transmit(transmitByte[i]);

								// 状态字61xx：还有数据待取回
								if (result[result.length - 2] == 0x61) {
									LNTReData.LntLog("LNT", "数据未接收完");
									// Only one follow-up is sent per command. The reply's last
									// byte becomes this command's last byte, and the follow-up's
									// reply replaces the original one.
									byte zl_last[] = new byte[] { 0, (byte) 192, 0, 0,
											result[result.length - 1] };
									result = LNTReData.business.transmit(zl_last);
								}

								String b = LNTReData.formatBytes(result);
								Log.i("WATCH", "result = " + i + "  " + b);
								// Every command's reply hex, or "" when it is empty, is stored at
								// the same index in tc_log for later reading.
								if (!TextUtils.isEmpty(b)) {
									LNTReData.tc_log[i] = b;
									isNext = true;
								} else {
									LNTReData.tc_log[i] = "";
									isNext = true;
								}
								// Success is sent once, after the last command; an exception
								// partway through sends WATCH_TRANSMIT_FAIL and leaves the earlier
								// tc_log entries filled.
								if (i == byteSize - 1) {
									msg.what = Const.WATCH_TRANSMIT_SUCCESS;
									handler.sendMessage(msg);
								}
							}
						} else {
							msg.what = Const.WATCH_TRANSMIT_FAIL;// 发送指令失败
							handler.sendMessage(msg);
						}
					} catch (Exception e) {
						msg.what = Const.WATCH_TRANSMIT_FAIL;// 发送指令失败
						handler.sendMessage(msg);
					}
				}
			}).start();
		}

	}

	// 设置显示或消失询单页
	static void setOrderView(Handler handler) {
		// The stored value is a 16-character ID followed by a count. For example,
		// "0123456789ABCDEF3" shows the view only when the ID matches wq_ljid (ignoring case),
		// because its count 3 is above zero. A null value, an empty value or one of 16 characters
		// or fewer hides the view, and a non-numeric count throws NumberFormatException.
		String wq_ljid_lc = LNTReData.mShared.getString("wq_orderCount", null);
		if (wq_ljid_lc == null || wq_ljid_lc.isEmpty()
				|| wq_ljid_lc.length() <= 16) {
			LNTReData.order_pay_view = false;
			return;
		}
		String id = wq_ljid_lc.substring(0, 16);
		String lc = wq_ljid_lc.substring(16, wq_ljid_lc.length());
		if (id.equalsIgnoreCase(LNTReData.wq_ljid)) {
			if (Integer.parseInt(lc) > 0)
				LNTReData.order_pay_view = true;
			else
				LNTReData.order_pay_view = false;
		} else {
			LNTReData.order_pay_view = false;
		}
	}

	/** 打开手环app **/
	public static void startWatchApp(Context context) {
		// The empty Intent created below is replaced by the package manager's lookup for the fixed
		// package name.
		PackageManager pm = context.getPackageManager();
		Intent intent = new Intent();
		// Returns null when that package is not installed, and nothing is started then.
		intent = pm.getLaunchIntentForPackage("com.garbebex.sharkeyII");
		if (intent != null)
			context.startActivity(intent);

	}
}
