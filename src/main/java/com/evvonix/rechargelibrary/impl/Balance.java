/*
 * Runs a balance query against one of several device kinds, chosen by typeCode, and reports the
 * outcome through a BalanceCallbackInterface. Each public entry point stores the request in
 * fields, checks Bluetooth, and then connects, scans or powers on. Every later step arrives as a
 * message on handler, which either sends the next command from zl_str or ends the query with
 * onSuccess or onFail. Static state in LNTReData (device, business, preferences, connection
 * factory) is read and written here and outlives the instance. onClose is reached through
 * BalanceUtil.closeInterface and clears activity, so later messages are ignored.
 */
package com.evvonix.rechargelibrary.impl;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.symenia.quinticble.QuinticDevice;
import cn.symenia.quinticble.QuinticDeviceFactory;

import com.evvonix.rechargelibrary.util.ConnectImplUtil;
import com.evvonix.rechargelibrary.util.Const;
import com.evvonix.rechargelibrary.util.DialogWait;
import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.util.OMAUtil;
import com.evvonix.rechargelibrary.util.PayControl;
import com.evvonix.rechargelibrary.util.PowerUtil;
import com.evvonix.rechargelibrary.util.WatchUtil;
import com.evvonix.rechargelibrary.view.DialogCollections;

/**
 * 余额查询
 */
public class Balance implements CloseCallbackInterface {

	/**
	 * Set by the query entry points and cleared by onClose; handler drops every message while it
	 * is null.
	 */
	Activity activity;
	Context context;

	DialogWait mDialogWait;
	DialogCollections mDialogShConnect;

	/**
	 * When false the wait dialog is never shown or dismissed, so a query can run without UI.
	 */
	private boolean isShowing;

	/**
	 * Read from the mac preference on the BLUETOOTH path and reused when BLUETOOTH_ISOPEN arrives;
	 * an empty value makes findDevice scan without an address.
	 */
	String MAC;
	int typeCode;
	/**
	 * Commands sent in order 0 to 4, plus 5 when flag is set; index 5 is only filled then, and it
	 * is only sent then.
	 */
	public byte[][] zl_str = new byte[6][];
	/**
	 * One more than the index of the command whose reply arrives next; reset to 1 at power-on and
	 * after each finished query.
	 */
	int content = 1;
	/** Balance read at content 5, kept for the value reply that follows when flag is set. */
	String cost;

	ConnectImplUtil mConnectImplUtil;
	public BalanceCallbackInterface balanceCallback;

	/**
	 * Also asks for the consumption-record reply: it adds command 5 and the fourth value handed to
	 * onSuccess.
	 */
	boolean flag;

	/**
	 * 关闭蓝牙
	 */
	final void closeBle(int typeCode) {
		// Only closes when LNTReData.closeConnect is set; otherwise the connection is left open.
		if (LNTReData.closeConnect)
			mConnectImplUtil.closeConnect(context, typeCode);
	}

	final void closeLinklove() {
		Log.i("LINK", "LNTReData.closeConnect = " + LNTReData.closeConnect);
		if (LNTReData.closeConnect)
			mConnectImplUtil.closeLinkLoveConnect(context);
	}

	/**
	 * 查找并连接手环
	 */
	public void findDevice(Context context, String mac) {
		LNTReData.LntLog("LNT", "连接手环    MAC：" + mac);
		mDialogWait.setTips("正在连接手环...");
		mDialogWaitShow();
		// A null or empty mac scans for any device, otherwise for that address; both report to a
		// BalanceDeviceCallback bound to this query.
		if (mac == null || mac.isEmpty())
			LNTReData.quinticDeviceFactory.findDevice(new BalanceDeviceCallback(this, context));
		else
			LNTReData.quinticDeviceFactory.findDevice(mac, new BalanceDeviceCallback(this, context));
	}

	final void connectLinkLove() {
		LNTReData.LntLog("LINK",
				"连接状态：" + LNTReData.connectFactoryImpl.getConnectState());
		LNTReData.connectFactoryImpl.connection(context,
				LNTReData.LINKLOVE_MAC, new BalanceConnectReturn(this));
	}

	final void connectBle(final int typeCode) {
		// The address comes from the preference key typeCode + "_mac", e.g. typeCode 7 reads
		// "7_mac"; a missing key gives an empty string.
		LNTReData.connectFactoryImpl.connection(context, LNTReData.mShared
				.getString(typeCode + "_mac", ""),
				new BalanceBleConnectReturn(this, typeCode));
	}

	/**
	 * Flashes the band's LED so the user can tell which band was found; the query goes on after
	 * the "is the band lit" prompt.
	 */
	final void led_show(final Activity activity, QuinticDevice device) {
		device.flashLed(new BalanceVoidCallback(this, activity));
	}

	final void queryBalance() {
		// Power-on runs on a new thread; success hands handler to getBalance, and failure is
		// posted to powerOn, so the UI work runs on the handler's thread.
		new Thread(new Runnable() {

			@Override
			public void run() {
				Object isPowerOn = LNTReData.connectFactoryImpl.powerOn();
				LNTReData.LntLog("LINK", "上电是否成功：" + isPowerOn);
				// A null result ends the thread without posting any message.
				if (isPowerOn != null) {
					boolean flag = (Boolean) isPowerOn;
					if (flag) {
						mConnectImplUtil.getBalance(handler, flag);
					} else {
						if (mConnectImplUtil.linkLoveConnectState())
							mConnectImplUtil.closeLinkLoveConnect(context);
						Message msg = new Message();
						powerOn.sendMessage(msg);
					}
				}
			}
		}).start();
	}

	final void queryBleBalance(final int typeCode) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				Object isPowerOn = LNTReData.connectFactoryImpl.powerOn();
				LNTReData.LntLog("LINK", "上电是否成功：" + isPowerOn);
				if (isPowerOn != null) {
					boolean flag = (Boolean) isPowerOn;
					if (flag) {
						mConnectImplUtil.getBleBalance(handler, flag, typeCode);
					} else {
						if (mConnectImplUtil.connectState())
							mConnectImplUtil.closeConnect(context, typeCode);
						Message msg = new Message();
						// The failure message carries typeCode in what for powerOnHandler.
						msg.what = typeCode;
						powerOnHandler.sendMessage(msg);
					}
				}
			}
		}).start();
	}

	/**
	 * The no-argument Handler constructor binds it to the looper of the thread that creates this
	 * Balance.
	 */
	final Handler powerOn = new Handler() {
		public void handleMessage(android.os.Message msg) {
			mDialogWaitDismiss();
			mConnectImplUtil.closeLinkLoveConnect(context);
			balanceCallback.onFail("上电失败");
		}
	};

	final Handler powerOnHandler = new BalanceHandler(this);

	/**
	 * 检查蓝牙是否可用，未开启时提示开启
	 */
	private boolean setBluetooth(final Activity activity, Context context) {
		BluetoothManager bluetoothManager = (BluetoothManager) activity
				.getSystemService(Activity.BLUETOOTH_SERVICE);
		final BluetoothAdapter adapter = bluetoothManager.getAdapter();
		// Returns true only when the API level is 18 or later, an adapter exists and it is
		// enabled; every other case shows a toast or the enable prompt and returns false, so
		// callers stop there.
		if (LNTReData.getSDKVersionNumber() < 18) {
			showToast(context, "此功能要求 Android 4.3以上版本");
			return false;
		} else if (adapter == null) {
			showToast(context, "该设备不支持蓝牙");
			return false;
		} else if (adapter != null && !adapter.isEnabled()) {
			boolean isopen = adapter.isEnabled();
			if (!isopen) {
				// The query does not go on from here; it resumes when a BLUETOOTH_ISOPEN message
				// reaches handler, which BluetoothWaitRunnable posts once the adapter is on.
				mDialogShConnect.setDialogText("手环查询余额必须开启手机蓝牙，是否允许?");
				mDialogShConnect.setDialogListener(new BalanceBluetoothListener(this,
						adapter, activity));
				if (mDialogShConnect != null) {
					if (!mDialogShConnect.isShowing()) {
						mDialogShConnect.show();
					}
				}
			}
			return false;
		} else
			return true;
	}

	final void mDialogWaitDismiss() {
		if (isShowing) {
			if (mDialogWait.isShowing())
				mDialogWait.dismiss();
		}
	}

	final void mDialogWaitShow() {
		if (isShowing) {
			if (!mDialogWait.isShowing())
				mDialogWait.show();
		}
	}

	public void queryBalance(Activity activity, Context context, int typeCode,
			boolean flag, boolean isShowing,
			BalanceCallbackInterface balanceCallback) {
		// These fields are shared with handler and the callbacks, so a second call on the same
		// instance replaces the state of any query still running.
		this.activity = activity;
		this.context = context;
		this.typeCode = typeCode;
		this.isShowing = isShowing;
		this.flag = flag;
		this.balanceCallback = balanceCallback;
		BalanceUtil.closeInterface = this;
		mConnectImplUtil = new ConnectImplUtil();
		mDialogWait = new DialogWait(context);
		mDialogShConnect = new DialogCollections(context);

		/** 获得实例 */
		LNTReData.quinticDeviceFactory = QuinticDeviceFactory
				.getInstance(context);

		/** 获得手机本地文件 */
		LNTReData.mShared = context.getSharedPreferences("recharge_mac",
				Context.MODE_PRIVATE);

		zl_str[0] = new byte[] { 0, -92, 0, 0, 2, -35, -15 };
		zl_str[1] = new byte[] { 0, -80, -107, 8, 8 };
		zl_str[2] = new byte[] { 0, -92, 0, 0, 2, -35, -15 };
		zl_str[3] = new byte[] { 0, -92, 0, 0, 2, -83, -13 };
		// 查询余额
		zl_str[4] = new byte[] { -128, 92, 0, 2, 4 };
		// 查询消费记录
		if (flag)
			zl_str[5] = new byte[] { 0, -78, 24, 64, 0 };

		// BLUETOOTH reuses LNTReData.device when one is held and powers it on directly; otherwise
		// it scans first. onClose clears that device, so the next query scans again.
		if (typeCode == RechargeUtil.BLUETOOTH) {
			MAC = LNTReData.mShared.getString("mac", "");
			if (TextUtils.isEmpty(MAC))
				MAC = "";
			if (setBluetooth(activity, context)) {
				if (LNTReData.device == null)
					findDevice(context, MAC);
				else {
					mDialogWait.setTips("正在查询请稍候...");
					mDialogWaitShow();
					PowerUtil.PowerOn(context, handler, activity);
				}
			}
		} else if (typeCode == RechargeUtil.WATCH) {
			PayControl pc = new PayControl(context);
			String sharkeyII = "com.garbebex.sharkeyII";
			// The watch path runs only when checkUpdateInfo passes for that package; otherwise no
			// callback fires.
			if (pc.checkUpdateInfo(sharkeyII)) {
				if (setBluetooth(activity, context)) {
					mDialogWait.setTips("正在查询请稍候...");
					mDialogWaitShow();
					// With no business object the watch is bound first, and handler's
					// WATCH_CONNECT_SUCCESS case then asks for the balance.
					if (LNTReData.business == null) {
						WatchUtil.connectWatch(context, handler);
					} else if (LNTReData.business.bleState()) {
						WatchUtil.getWatchBalance(handler, flag);
					} else {
						mDialogWaitDismiss();
						showStartAppDialog();
					}
				}
			}
		} else if (typeCode == RechargeUtil.OMA) {
			// Connection errors are only printed; no callback fires for them.
			try {
				OMAUtil.connect(context, handler);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (typeCode == RechargeUtil.LINKLOVE) {
			LNTReData.LINKLOVE_MAC = LNTReData.mShared.getString("linklove_mac",
					"");
			// An empty stored LinkLove address fails at once, before any Bluetooth check or
			// dialog.
			if (TextUtils.isEmpty(LNTReData.LINKLOVE_MAC)) {
				balanceCallback.onFail("设备号不能为空");
			} else {
				if (setBluetooth(activity, context)) {
					mDialogWait.setTips("正在查询请稍候...");
					mDialogWaitShow();
					// An open LinkLove link goes straight to power-on; otherwise connectLinkLove
					// connects first.
					if (!mConnectImplUtil.linkLoveConnectState()) {
						connectLinkLove();
					} else
						queryBalance();
				}
			}
		}
	}

	public void queryBleBalance(Activity activity, Context context,
			final int typeCode, boolean flag, boolean isShowing,
			BalanceCallbackInterface balanceCallback) {
		this.activity = activity;
		this.context = context;
		this.typeCode = typeCode;
		this.isShowing = isShowing;
		this.flag = flag;
		this.balanceCallback = balanceCallback;
		BalanceUtil.closeInterface = this;
		mConnectImplUtil = new ConnectImplUtil();
		mDialogWait = new DialogWait(context);
		mDialogShConnect = new DialogCollections(context);
		/** 获得手机本地文件 */
		LNTReData.mShared = context.getSharedPreferences("recharge_mac",
				Context.MODE_PRIVATE);

		zl_str[0] = new byte[] { 0, -92, 0, 0, 2, -35, -15 };
		zl_str[1] = new byte[] { 0, -80, -107, 8, 8 };
		zl_str[2] = new byte[] { 0, -92, 0, 0, 2, -35, -15 };
		zl_str[3] = new byte[] { 0, -92, 0, 0, 2, -83, -13 };
		// 查询余额
		zl_str[4] = new byte[] { -128, 92, 0, 2, 4 };
		// 查询消费记录
		if (flag)
			zl_str[5] = new byte[] { 0, -78, 24, 64, 0 };

		// An open connection goes straight to queryBleBalance(typeCode); otherwise connectBle
		// first connects to the address stored for this typeCode.
		if (setBluetooth(activity, context)) {
			mDialogWait.setTips("正在查询请稍候...");
			mDialogWaitShow();
			if (!mConnectImplUtil.connectState()) {
				connectBle(typeCode);
			} else
				queryBleBalance(typeCode);
		}
	}

	/**
	 * 显示消息
	 */
	private void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}

	/**
	 * arg holds two parts joined by "&". "balance" returns the first part. "value" takes the
	 * second part, requires it to end in 9000, and returns four fields: chars 6-9 as they are,
	 * then chars 10-11, 12-13 and 14-15 read as hex and written in decimal. Example:
	 * AABBCC1234010A0F9000 gives 1234&1&10&15. Any other type gives "-", and a missing part, a
	 * short string or bad hex leaves null.
	 */
	final String parseStr(String arg, String type, boolean flag) {
		String data = null;
		try {
			if (type.endsWith("balance")) {
				String[] ss = arg.split("&");
				String strB = ss[0];
				data = strB;
			} else if (type.endsWith("value")) {
				String[] ss = arg.split("&");
				String strB = ss[1];
				String strVal = strB.substring(strB.length() - 4,
						strB.length());
				if (strVal.equals("9000")) {
					String str = strB.substring(6, 10);
					String str1 = strB.substring(10, 12);
					String str2 = Integer.parseInt(str1, 16) + "";
					String str3 = strB.substring(12, 14);
					String str4 = Integer.parseInt(str3, 16) + "";
					String str5 = strB.substring(14, 16);
					String str6 = Integer.parseInt(str5, 16) + "";
					data = str + "&" + str2 + "&" + str4 + "&" + str6;
				}
			} else
				data = "-";
		} catch (Exception e) {
		}
		return data;
	}

	/**
	 * 处理查询流程中的消息
	 */
	Handler handler = new Handler() {
		@SuppressWarnings("deprecation")
		public void handleMessage(android.os.Message msg) {
			// After onClose, every message is dropped and only the watch business reference is
			// cleared.
			if (activity != null) {
				switch (msg.what) {
				case Const.WATCH_CONNECT_SUCCESS:// 绑定成功
					if (LNTReData.business.bleState()) {
						WatchUtil.getWatchBalance(handler, flag);
					} else {
						mDialogWaitDismiss();
						showStartAppDialog();
					}
					break;
				case Const.BLUETOOTH_ISOPEN:// 蓝牙已开启
					if (typeCode == RechargeUtil.BLUETOOTH)
						findDevice(context, MAC);
					else if (typeCode == RechargeUtil.WATCH) {
						mDialogWaitDismiss();
						WatchUtil.connectWatch(context, handler);
					} else if (typeCode == RechargeUtil.LINKLOVE) {
						connectLinkLove();
					}
					break;
				case Const.OPEN_SUCCESS:// 上电成功
					LNTReData.LntLog("LNT", "上电成功");
					// Sends the first command; each reply then comes back as TRANSMISSION_SUCCESS
					// and drives the next send.
					content = 1;
					PowerUtil.Transmission(zl_str[0], handler, activity,
							context, "balance", 0);
					break;
				case Const.TRANSMISSION_SUCCESS:// 交易
					// count is the number of commands: 5, or 6 with flag. Trace: zl_str[0] goes
					// out with content 1; replies at content 1 to 4 send zl_str[1] to zl_str[4]
					// and raise content; the reply at content 5 answers zl_str[4], the balance.
					// Without flag the query finishes there; with flag zl_str[5] goes out, the
					// balance is kept in cost, content becomes 6, and that reply finishes the
					// query.
					int count = 5;
					if (flag)
						count++;
					if (content < count) {
						LNTReData.LntLog("LNT", "send  " + content);
						PowerUtil.Transmission(zl_str[content], handler,
								activity, context, "balance", content);
					}
					if (content == 5) {
						String arg = (String) msg.obj;
						// Drops the last four characters of the reply before sh_log_cost builds
						// the balance string.
						arg = arg.substring(0, arg.length() - 4);
						arg = LNTReData.sh_log_cost(arg);
						if (!flag) {
							// Powers off, and resetting content to 1 lets the next OPEN_SUCCESS
							// start a fresh sequence.
							PowerUtil.PowerOff(context, handler, activity);
							balanceCallback.onSuccess("SUCCESS", arg,
									LNTReData.sh_ljid, null);
							LNTReData.LntLog("LNT", "余额" + arg);
							content = 1;
							mDialogWaitDismiss();
						} else {
							cost = arg;
							content++;
						}
					} else if (flag && content == 6) {
						String arg = (String) msg.obj;
						// parseStr reads the value after the "&", as in the 306 reply.
						String arg1 = parseStr(cost + "&" + arg, "value", flag);
						PowerUtil.PowerOff(context, handler, activity);
						balanceCallback.onSuccess("SUCCESS", cost,
								LNTReData.sh_ljid, arg1);
						LNTReData.LntLog("LNT", "余额" + cost);
						content = 1;
						mDialogWaitDismiss();
					} else
						content++;
					break;
				case Const.WATCH_QUERY_BALANCE_SUCCESS: {// 查询成功
					LNTReData.LntLog("LINK", "====余额查询成功====");
					mDialogWaitDismiss();
					// parseStr splits this into the balance before the "&" and the value after it;
					// the value is parsed only with flag.
					String arg = (String) msg.obj;
					String balance = parseStr(arg, "balance", flag);
					String value = flag ? parseStr(arg, "value", flag) : null;
					// ljid defaults to the watch one; OMA and LinkLove close their links and use
					// their own ljid, and codes above LINKLOVE use ble_ljid.
					String ljid = LNTReData.wq_ljid;
					if (typeCode == RechargeUtil.OMA) {
						OMAUtil.closeConnect();
						ljid = LNTReData.oma_ljid;
					} else if (typeCode == RechargeUtil.LINKLOVE) {
						Log.i("LINK", "下电状态 = "
								+ LNTReData.connectFactoryImpl.powerOff());
						closeLinklove();
						ljid = LNTReData.linklove_ljid;
					} else if (typeCode > RechargeUtil.LINKLOVE) {
						ljid = LNTReData.ble_ljid;
					}
					balanceCallback.onSuccess("SUCCESS", balance, ljid, value);
					break;
				}
				// content is not reset here; OPEN_SUCCESS sets it to 1 at the next power-on.
				case Const.TRANSMISSION_FAIL:// 查询失败
					balanceCallback.onFail("查询失败");
					mDialogWaitDismiss();
					break;
				case Const.WATCH_QUERY_BALANCE_FAIL:// 查询失败
					mDialogWaitDismiss();
					// Closes the link this query used before reporting; closeLinklove and closeBle
					// act only when LNTReData.closeConnect is set.
					if (typeCode == RechargeUtil.OMA) {
						OMAUtil.closeConnect();
					} else if (typeCode == RechargeUtil.LINKLOVE) {
						closeLinklove();
					} else if (typeCode > RechargeUtil.LINKLOVE) {
						closeBle(typeCode);
					}
					balanceCallback.onFail("查询失败");
					break;
				case Const.OMA_CONNECT:
					// Any exception from opening communication or reading the balance is reported
					// as the phone lacking support, both as a toast and through onFail.
					try {
						OMAUtil.openCommunication();
						OMAUtil.getBalance(handler, flag);
					} catch (Exception e) {
						Toast.makeText(context, "此手机暂不支持该功能！",
								Toast.LENGTH_LONG).show();
						mDialogWaitDismiss();
						balanceCallback.onFail("此手机暂不支持该功能！");
					}
					break;
				case Const.OPEN_FAIL:
					LNTReData.LntLog("LNT", "上电失败");
					mDialogWaitDismiss();
					balanceCallback.onFail("上电失败");
					break;
				}
			} else if (LNTReData.business != null) {
				LNTReData.business = null;
			}
		}
	};

	/**
	 * 关闭时释放引用
	 */
	public void onClose() {
		// Clearing activity makes handler drop later messages; clearing device and business makes
		// the next query scan or bind again.
		activity = null;
		if (LNTReData.business != null)
			LNTReData.business = null;
		if (LNTReData.device != null)
			LNTReData.device = null;
		LNTReData.LntLog("LNT", "activity  close ");
	}

	/** 提示开启服务 **/
	final void showStartAppDialog() {
		mDialogShConnect.setDialogText("握奇手环未连接,是否打开握奇穿戴APP连接手环?");
		mDialogShConnect.setDialogListener(new BalanceWatchListener(this));
		if (mDialogShConnect != null) {
			if (!mDialogShConnect.isShowing()) {
				mDialogShConnect.show();
			}
		}
	}
}
