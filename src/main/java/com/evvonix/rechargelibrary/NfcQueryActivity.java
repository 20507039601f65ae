/*
 * Runs one NFC card query, either balance or transaction records, and hands the result to static
 * callbacks. The "queryType" and "flag" extras are read in onCreate, which also prepares the fixed
 * command list. onResume checks NFC support and enables foreground dispatch, so a tapped card
 * arrives in onNewIntent. The balance path creates the shared LNTReData.nfc connection and reaches
 * mBalanceHandler, which sends the fixed commands through nfcSend. The record path reaches
 * mRecordHandler, which fills the static LNTReData arrays and builds the list that getListItems
 * returns.
 */
package com.evvonix.rechargelibrary;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.evvonix.nfclibrary.NfcLogicalNo;
import com.evvonix.nfclibrary.NfcRecord;
import com.evvonix.rechargelibrary.impl.BalanceCallbackInterface;
import com.evvonix.rechargelibrary.impl.RecordCallbackInterface;
import com.evvonix.rechargelibrary.util.CPResourceUtil;
import com.evvonix.rechargelibrary.util.JsonUtil;
import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.util.LntNfc;
import com.evvonix.rechargelibrary.util.NFCUtil;
import com.evvonix.rechargelibrary.util.Verification;
import com.evvonix.rechargelibrary.view.DialogOpenNfc;
import com.evvonix.rechargelibrary.view.DialogView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 余额交易记录查询
 */
public class NfcQueryActivity extends Activity {

	/**
	 * Only "balance" and "record" start a read in onNewIntent; any other value makes a tapped card
	 * do nothing.
	 */
	private String queryType;
	DialogView mDialogView;
	private DialogOpenNfc mDialogOpenNfc;
	private NFCUtil mNfcUtil;
	private NfcAdapter mNfcAdapter;
	private PendingIntent mPendingIntent;
	/**
	 * Set from outside this class. When it is null, a balance read finishes without clearing
	 * LNTReData.nfc or closing the activity.
	 */
	public static BalanceCallbackInterface balanceCallback;
	public static RecordCallbackInterface recordCallback;
	/**
	 * Holds the fixed commands that nfcSend sends in index order. It has five entries, or six when
	 * flag is true.
	 */
	private byte[][] zl_str;
	List<Map<String, Object>> list_record;
	/**
	 * Copied from the "flag" extra, false by default. When true, a sixth command is sent and its
	 * response becomes the status value passed to onSuccess.
	 */
	boolean flag;
	private Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(CPResourceUtil.getLayoutId(this, "lntsdk_nfc_query"));

		Intent i_balance = getIntent();
		queryType = i_balance.getStringExtra("queryType");// 判断查询余额 还是查询交易记录
		flag = i_balance.getBooleanExtra("flag", false);
		mNfcUtil = new NFCUtil(this);
		mDialogOpenNfc = new DialogOpenNfc(this);
		mDialogView = new DialogView(this, getResources().getIdentifier(
				"lntsdk_please", "drawable", getPackageName()), "请把卡片放在感应区！");

		activity = this;
		// Stored in a static field of LNTReData so helper code outside this activity reads the
		// same preferences.
		LNTReData.mShared = getSharedPreferences("recharge_mac", MODE_PRIVATE);
		initSendData();
		setListener();
		// Runs after initSendData because a reused card connection can reach nfcSend through
		// mBalanceHandler, and nfcSend needs zl_str.
		temp();
	}

	/**
	 * 初始化发送数据
	 */
	private void initSendData() {
		// The array size must match the count passed to nfcSend by mBalanceHandler (6 or 5), or
		// indexing zl_str would go out of bounds.
		if (flag) {
			zl_str = new byte[6][];
		} else {
			zl_str = new byte[5][];
		}
		byte[] poscmd1 = new byte[] { 0x00, (byte) 0xA4, 0x00, 0x00, 0x02,
				(byte) 0xDD, (byte) 0xF1 };
		zl_str[0] = poscmd1;
		byte[] poscmd2 = new byte[] { 0x00, (byte) 0xB0, (byte) 0x95, 0x08,
				0x08 };
		zl_str[1] = poscmd2;
		byte[] poscmd3 = new byte[] { 0x00, (byte) 0xA4, 0x00, 0x00, 0x02,
				(byte) 0xDD, (byte) 0xF1 };
		zl_str[2] = poscmd3;
		byte[] poscmd4 = new byte[] { 0x00, (byte) 0xA4, 0x00, 0x00, 0x02,
				(byte) 0xAD, (byte) 0xF3 };
		zl_str[3] = poscmd4;
		byte[] poscmd5 = new byte[] { (byte) 0x80, (byte) 0x5C, 0x00, 0x02,
				0x04 };
		zl_str[4] = poscmd5;
		if (flag) {
			byte[] poscmd6 = new byte[] { 0x00, (byte) 0xB2, (byte) 0x18, 0x40,
					0x00 };
			zl_str[5] = poscmd6;
		}
	}

	private void setListener() {
		mDialogOpenNfc.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dialog.dismiss();
					NfcQueryActivity.this.finish();
					LNTReData.LntLog("NFC", "===========finish========");
					return true;
				}
				return false;
			}
		});

		mDialogView.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dialog.dismiss();
					NfcQueryActivity.this.finish();
					LNTReData.LntLog("NFC", "===========finish========");
					return true;
				}
				return false;
			}
		});
	}

	private void nfcIsOpen() {
		if (mNfcUtil.isSupportNFCFunction()) {
			if (mNfcUtil.isNFCFFunctionOpen()) {
				if (mDialogOpenNfc.isShowing()) {
					mDialogOpenNfc.dismiss();
				}

				mNfcAdapter = mNfcUtil.getNfcAdapter();
				// The PendingIntent targets this same class, so a discovered tag comes back to
				// this activity through onNewIntent instead of starting a new one.
				mPendingIntent = mNfcUtil.getmPendingIntent(getClass());

				// The "place card" dialog is shown only when no card connection is stored yet, so
				// a reused connection from temp() skips the prompt.
				if (LNTReData.nfc == null) {
					mDialogView.show();
				}

			} else {
				if (!mDialogOpenNfc.isShowing()) {
					mDialogOpenNfc.show();
				}
			}

		} else {
			showToast("当前设备不支持NFC功能");
			finish();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {

		super.onNewIntent(intent);
		try {

			String action = intent.getAction();
			// Only tech-discovered intents carry a tag. Any exception below, including a missing
			// queryType extra, ends in the retry toast.
			if (!NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)) {
				return;
			}
			if (queryType.equals("balance")) {
				// The connection is stored in a static field so nfcSend, the handlers and later
				// launches can use it.
				LNTReData.nfc = new LntNfc(activity, mBalanceHandler, intent);
				NfcLogicalNo nfcLogicalNo = new NfcLogicalNo(activity,
						mBalanceHandler); // 通过逻辑卡号确定POS指令

				try {
					nfcLogicalNo.onNewIntent(intent);
				} catch (Exception e) {

				}

			} else if (queryType.equals("record")) {
				NfcRecord nfcRecord = new NfcRecord(this, mRecordHandler);
				nfcRecord.onNewIntent(intent);
			}

		} catch (Exception e) {
			showToast("读取失败，请重试");
		}
	}

	/**
	 * The response to each command is formatted as a hex string. Response 1 gives the card number
	 * (first 16 characters). Response 4, minus its last 4 characters, passes through sh_log_cost
	 * to give the amount. With flag set, response 5 gives the status. It always returns true, even
	 * on early failure.
	 */
	final boolean nfcSend(int length) {
		String result = "";
		String ret = "-";
		String consume = "-";
		String status = "-";
		boolean toastShown = false;
		for (int i = 0; i < length; i++) {
			LNTReData.LntLog("NFC", "send " + i + " = "
					+ LNTReData.formatBytes(zl_str[i]));
			result = LNTReData.formatBytes(LNTReData.nfc
					.LntNfctransceive(zl_str[i]));
			LNTReData.LntLog("NFC", "result " + i + " = " + result);
			// A result of "6900" does not stop the loop. It is stored in tc_log, and the remaining
			// commands are still sent.
			if (!result.equals("6900")) {
				// A response shorter than 16 characters cannot give the 16-character card number
				// taken below, so the read is reported as failed.
				if (i == 1 && result.length() < 16) {
					showToast("读取失败，请重试");
					if (balanceCallback != null) {
						balanceCallback.onFail("读取失败，请重试");
					}
					return true;
				}
				if (flag) {
					if (i == 1) {
						ret = result.substring(0, 16);
					}
					if (i == 4) {
						consume = LNTReData.sh_log_cost(result.substring(0,
								result.length() - 4));
					}
					// With flag set, success is reported only after the sixth response. Without
					// it, success is reported after the fifth, at index 4.
					if (i == 5) {
						status = parsethresholdValue(result);
						if (mDialogView.isShowing()) {
							mDialogView.dismiss();
						}
						if (balanceCallback != null) {
							balanceCallback.onSuccess("", consume, ret, status);
							LNTReData.nfc = null;
							finish();
						}
					}
				} else {
					if (i == 1) {
						ret = result.substring(0, 16);
					}
					if (i == 4) {
						consume = LNTReData.sh_log_cost(result.substring(0,
								result.length() - 4));
						if (mDialogView.isShowing()) {
							mDialogView.dismiss();
						}
						if (balanceCallback != null) {
							balanceCallback.onSuccess("", consume, ret, null);
							LNTReData.nfc = null;
							finish();
						}
					}
				}

			} else if (result.equals("6900")) {
				// tc_log is allocated once, sized by the first call's length, and reused on later
				// calls.
				if (LNTReData.tc_log == null) {
					LNTReData.tc_log = new String[length];
				}
				LNTReData.tc_log[i] = result;

				if (!toastShown) {
					Toast.makeText(this, "查询过程中请不要移开卡片",
							Toast.LENGTH_LONG).show();
					toastShown = true;
				}
			}
		}
		return true;
	}

	/**
	 * 解析余额
	 */
	private void parserBalance(String result) {
		// 接收到数据
		LNTReData.LntLog("NFC", result);
		// The parsed text is expected as "balance:cardNo". A field for which verificationData
		// returns true is replaced by a failure message.
		String data = JsonUtil.parserStringWithErrMsg(result);
		String[] data1 = data.split(":");
		String errorInfo = JsonUtil.parserStringWithErrMsg(result);
		String balance = data1[0];// 余额
		String cardNo = data1[1];// 卡号

		if (Verification.verificationData(balance)) {
			balance = "余额查询失败";
		}
		if (Verification.verificationData(cardNo)) {
			cardNo = "卡号查询失败";
		}

		if (mDialogView.isShowing()) {
			mDialogView.dismiss();
		}
		if (balanceCallback != null) {
			balanceCallback.onSuccess("", balance, cardNo, null);
			finish();
		}

	}

	/**
	 * 解析交易记录
	 */
	private void parserRecord(String result, int status) {
		// 接收到交易记录数据

		String results_no = JsonUtil.parserString(result);
		LNTReData.LntLog("NFC", "===" + results_no);

		if (!Verification.verificationData(results_no)) {

			// Drops the final character of the parsed record string before logging it.
			String record = results_no.substring(0, results_no.length() - 1);

			LNTReData.LntLog("NFC", record);
			if (mDialogView.isShowing()) {
				mDialogView.dismiss();
				finish();
			}

		} else {
			showToast("查询交易记录失败");
			finish();
		}
	}

	private Handler mBalanceHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case QUERY_SUCCESS:
				// The connection is reset before the commands are sent so the exchange starts from
				// a fresh card session.
				LNTReData.nfc.NfcReset();
				int balance = 0;
				if (flag) {
					balance = 6;
				} else {
					balance = 5;
				}
				// Uses the same 6 or 5 count that initSendData used to size zl_str.
				nfcSend(balance);
				break;
			case QUERY_FAILED:
				String error = msg.obj.toString();
				Toast.makeText(NfcQueryActivity.this, error, Toast.LENGTH_LONG)
						.show();
				if (balanceCallback != null) {
					balanceCallback.onFail(error);
				}
				break;
			}
		}
	};

	/**
	 * Returns null unless the response ends in "9000". Characters 6 to 10 are kept as they are,
	 * and the three two-character hex fields at 10, 12 and 14 become decimal. For example, fields
	 * "0A", "01" and "FF" after threshold "0064" give "0064&10&1&255".
	 */
	private String parsethresholdValue(String result) {
		String value = null;
		String status = result.substring(result.length() - 4, result.length());
		if (status.equals("9000")) {
			String thresholdvalue = result.substring(6, 10);
			String bz1 = result.substring(10, 12);
			String bz2 = result.substring(12, 14);
			String bz3 = result.substring(14, 16);
			Log.i("TEST",result);
			Log.i("TEST",thresholdvalue);
			Log.i("TEST",bz1);
			Log.i("TEST",bz2);
			Log.i("TEST",bz3);
			String bz1_new = String.valueOf(Integer.parseInt(bz1, 16));
			String bz2_new = String.valueOf(Integer.parseInt(bz2, 16));
			String bz3_new = String.valueOf(Integer.parseInt(bz3, 16));
			value = thresholdvalue + "&" + bz1_new + "&" + bz2_new + "&" + bz3_new;
		}
		return value;
	}

	private void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();

	}

	private static final int QUERY_SUCCESS = 0;
	private static final int QUERY_FAILED = 1;
	private Handler mRecordHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case QUERY_SUCCESS:
				String name = JsonUtil.parserString(msg.obj.toString());
				LNTReData.LntLog("NFC", "result = " + name);
				String[] getJsonlog = name.split(",");
				LNTReData.LntLog("NFC", "records length = " + getJsonlog.length);
				// Rows left from an earlier query (e.g. over the band) are not listed again.
				Arrays.fill(LNTReData.sh_cost, null);
				// Each comma-separated record is parsed by fxjl, whose entries 0, 1 and 2 are
				// cost, type and date. Index i must fit the static arrays.
				for (int i = 0; i < getJsonlog.length; i++) {
					LNTReData.LntLog("NFC", "========" + i + "========");
					LNTReData.sh_cost[i] = LNTReData.fxjl(getJsonlog[i])[0];
					LNTReData.sh_type[i] = LNTReData.fxjl(getJsonlog[i])[1];
					LNTReData.sh_date[i] = LNTReData.fxjl(getJsonlog[i])[2];
					LNTReData.sh_log[i] = getJsonlog[i];
				}
				// getListItems reads the static arrays just filled, not the parsed records
				// directly.
				list_record = getListItems();
				LNTReData.LntLog("NFC", "list_record = " + list_record.toString());
				if (recordCallback != null) {
					recordCallback.onSuccess("SUCCESS", list_record);
				}
				if (mDialogView.isShowing()) {
					mDialogView.dismiss();
				}
				finish();
				break;
			case QUERY_FAILED:
				String error = msg.obj.toString();
				if (recordCallback != null) {
					recordCallback.onFail(error);
				}
				finish();
				break;
			}
		}
	};

	/**
	 * Builds rows only for entries whose cost parses to a non-zero number. A null slot throws in
	 * parseDouble, and the exception is swallowed, so cleared rows are skipped. Each row's cost
	 * gets the " 元" suffix.
	 */
	final List<Map<String, Object>> getListItems() {

		List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
		if (LNTReData.sh_cost != null) {
			for (int i = 0; i < LNTReData.sh_cost.length; i++) {
				Map<String, Object> listItem = null;
				try {
					if (Double.parseDouble(LNTReData.sh_cost[i]) != 0
							&& LNTReData.sh_cost[i] != null
							&& !LNTReData.sh_cost[i].equals("")) {
						listItem = new HashMap<String, Object>();
						listItem.put("sh_date", LNTReData.sh_date[i]);
						listItem.put("sh_cost", LNTReData.sh_cost[i] + " 元");
						listItem.put("sh_type", LNTReData.sh_type[i]);
						LNTReData.LntLog("NFC", "------------" + i
								+ "-----------");
						listItems.add(listItem);
					}
				} catch (Exception e) {

				}
				if (!listItems.isEmpty()) {
					// The comparator compares rhs to lhs, so rows end up sorted by sh_date string
					// in descending order, latest first.
					Collections.sort(listItems,
							new Comparator<Map<String, Object>>() {
								@Override
								public int compare(Map<String, Object> lhs,
										Map<String, Object> rhs) {
									String lhsTime = (String) rhs
											.get("sh_date");
									String rhsTime = (String) lhs
											.get("sh_date");
									return lhsTime.compareTo(rhsTime);
								}

							});
				}
			}
		}
		return listItems;
	}

	@Override
	protected void onResume() {
		super.onResume();
		nfcIsOpen();
		// mNfcAdapter stays null when NFC is off or unsupported, so no foreground dispatch is
		// enabled then.
		if (mNfcAdapter != null) {
			mNfcAdapter.enableForegroundDispatch(this, mPendingIntent,
					NFCUtil.getmFilter(), NFCUtil.getmTecList());
		}
	}

	/**
	 * 若已有连接的卡片，重置后重新读取
	 */
	private void temp() {
		// Reuses a card connection left by an earlier launch only if NfcReset succeeds. Failures
		// in the logical number read are ignored, so the user can still tap the card again.
		if (LNTReData.nfc != null && LNTReData.nfc.NfcReset()) {
			NfcLogicalNo nfcLogicalNo = new NfcLogicalNo(activity, mBalanceHandler); // 通过逻辑卡号确定POS指令
			try {
				nfcLogicalNo.onNewIntent(LNTReData.nfc.getIntent());
			} catch (Exception e) {
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The shared connection is cleared before finishing so the next launch waits for a fresh
		// tap. The key still goes to the default handling afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			LNTReData.LntLog("NFC", "==========back==========");
			LNTReData.nfc = null;
			this.finish();
		}

		return super.onKeyDown(keyCode, event);
	}

}
