/*
 * Runs a complaint form for one recharge order and checks its fields before sending them through
 * the API. The launching intent supplies the order, time, amount in hundredths, card number, order
 * status and username, and `init` shows these values on screen. The handling-method spinner
 * decides whether a replacement card number is needed, and that number can be typed or read from
 * an NFC card. A card read arrives in `onNewIntent`, which starts `LntNfc` and `NfcLogicalNo` with
 * the shared `handler`; they report back as messages. A successful submit shows a dialog whose
 * positive button closes the activity.
 */
package com.evvonix.rechargelibrary;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.evvonix.nfclibrary.NfcLogicalNo;
import com.evvonix.rechargelibrary.app.api.BaseCallBackLNT;
import com.evvonix.rechargelibrary.app.api.ILNTApi;
import com.evvonix.rechargelibrary.app.api.LNTApiImpl;
import com.evvonix.rechargelibrary.bean.BaseSuccess;
import com.evvonix.rechargelibrary.bean.apiParam.ComplaintParam;
import com.evvonix.rechargelibrary.http.LNTReHttpClient;
import com.evvonix.rechargelibrary.pref.AppPreferencesLNT;
import com.evvonix.rechargelibrary.pref.GlobalValLNT;
import com.evvonix.rechargelibrary.util.AppUtilLNT;
import com.evvonix.rechargelibrary.util.CPResourceUtil;
import com.evvonix.rechargelibrary.util.Const;
import com.evvonix.rechargelibrary.util.DialogWait;
import com.evvonix.rechargelibrary.util.JsonUtil;
import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.util.LntNfc;
import com.evvonix.rechargelibrary.util.NFCUtil;
import com.evvonix.rechargelibrary.util.TimeDataUtil;
import com.evvonix.rechargelibrary.util.ToastUtil;
import com.evvonix.rechargelibrary.util.Verification;
import com.evvonix.rechargelibrary.view.DialogCollections;
import com.evvonix.rechargelibrary.view.DialogListener;
import com.evvonix.rechargelibrary.view.DialogOpenNfc;
import com.evvonix.rechargelibrary.view.DialogView;

import java.util.regex.Pattern;

/**
 * 投诉提交
 */
public class ComplaintSubmit extends Activity {

	private NFCUtil mNfcUtil; // nfc 工具
	private NfcAdapter mNfcAdapter;
	/**
	 * Set up with this activity's own class and passed to `enableForegroundDispatch`, so a tapped
	 * card is delivered back here through `onNewIntent`.
	 */
	private PendingIntent mPendingIntent; // 意图
	private ArrayAdapter<String> arrayAdapter; // 处理方式适配器
	private ILNTApi lnpApi;
	private LNTReHttpClient mLNTReHttpClient; // 请求类
	private Spinner complaint_type, dispose_type; // 投诉类型、处理方式
	private TextView card_num, order_num, recharge_time, recharge_money; // 卡号、相关订单、充值时间、充值金额
	private EditText complaint_contact, complaint_contact_tel, complaint_describe; // 联系人、联系人电话、投诉描述
	EditText add_recharge_card_num;
	/**
	 * All three come from the launching intent; `amount` is a numeric string in hundredths of the
	 * displayed currency.
	 */
	private String username, order, amount;
	DialogCollections mDialogcollections;
	DialogWait mDialogWait; // 等待提交
	private DialogOpenNfc mDialogOpenNfc; // nfc开启
	private Button complaint_btn_submit; // 提交
	private ImageView img_break; // 返回
	LinearLayout layout_addrecharge_num; // 补充卡号布局
	DialogView mDialogView; // 刷卡
	private Activity activity;
	/**
	 * Backs the handling-method spinner, so the position in `onItemSelected` indexes this array
	 * directly; its contents depend on `orderStatus`.
	 */
	String[] disposeTypeArray;
	private String orderStatus;
	LinearLayout lntsdk_complaint_offline_note_layout;

	private NfcLogicalNo nfcLogicalNo;

	/**
	 * Flipped on every tap of the card-number field, so `nfcIsOpen` runs only on every second tap.
	 */
	boolean nfc_show = false;
	/**
	 * Receives the results that the NFC readers post from `onNewIntent` and shows them on the UI
	 * thread. What 0 is a card number read, what 1 is an error text, and the two `Const` codes are
	 * a request error and a submit success.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Const.JSON_RETRUN_CODE:
				String errorInfo = (String) msg.obj;
				if (mDialogWait.isShowing()) {
					mDialogWait.dismiss();
				}
				showToast(errorInfo);
				break;

			case 0:

				String cardnum = msg.obj.toString();
				// Clearing the shared reader lets `getNfc` set up NFC again on the next resume.
				LNTReData.nfc = null;

				// The number is written only while the swipe dialog is still open; a read that
				// arrives after the dialog is closed is dropped.
				if (mDialogView.isShowing()) {
					add_recharge_card_num.setText(parserCardNumber(cardnum));
					mDialogView.dismiss();
				}
			
				break;

			case 1:
				String error = msg.obj.toString();

				LNTReData.nfc = null;

				ToastUtil.showToast(ComplaintSubmit.this, error);
				break;

			case Const.COMPLAINT_SUBMIT_RETURN:
				if (mDialogWait.isShowing()) {
					mDialogWait.dismiss();
				}
				
				// The success text is looked up by resource name through `CPResourceUtil`, not
				// through a generated R id.
				String tempInfo2 = getResources().getString(CPResourceUtil.getStringId(ComplaintSubmit.this, "lntsdk_complaint_submit_success"));
				
				mDialogcollections.setDialogTextGravity(tempInfo2);
				
				mDialogcollections.setDialogListener(new DialogListener() {
					
					@Override
					public void positive(Object... arg0) {
						ComplaintSubmit.this.finish();
					}

					@Override
					public void negative() {}
				});
				
				mDialogcollections.showReturnDialog();
				
				break;

			default:
				break;
			}

		}
	};

	/**
	 * 投诉提交
	 */
	final void complaintSubmit() {

		// Device details are written into the static `LNTReData` fields before any validation, so
		// they are refreshed even when the form is rejected.
		TelephonyManager telephonyManager = (TelephonyManager) ComplaintSubmit.this.getSystemService(ComplaintSubmit.this.TELEPHONY_SERVICE);
		LNTReData.terminalno = telephonyManager.getDeviceId();

		LNTReData.terminalmodel = Build.MODEL;
		LNTReData.manufacturer = Build.MANUFACTURER;
		LNTReData.terminalver = Build.VERSION.RELEASE;
		LNTReData.appversioncode = AppUtilLNT.getAppVersionCode(this) + "";

		// Keeps an existing connection type and only sets "2" when none has been set.
		if (TextUtils.isEmpty(LNTReData.connecttype)) {
			LNTReData.connecttype = "2";
		}
		
		// 联系人
		String contact = complaint_contact.getText().toString();
		// 联系人电话
		String contact_tel = complaint_contact_tel.getText().toString();
		// 投诉描述
		String describe = complaint_describe.getText().toString().replace("\n", "")
				.replace(" ", "");
		
		// 补充卡号
		String add_card_num = add_recharge_card_num.getText().toString();
		// 充值时间
		String time = recharge_time.getText().toString();
		if (TextUtils.isEmpty(time)) {
			String dateNow = TimeDataUtil.getSysTime();
		} else {
			String time2 = time.substring(0, 10);
		}
		// 卡号
		String cardnum = card_num.getText().toString();
		// 处理方式
		String disposeType = getDisposeType();

		Log.i("NFC",add_card_num.length()+"");
		// Handling code "02" (replacement card) needs a typed number. Codes "01" and "05" fall
		// back to the order's own card number, so the length check below then applies to that
		// number.
		if (TextUtils.isEmpty(add_card_num) && disposeType.equals("02")) {
			showToast("补充卡号不能为空");
			return;
		} else if (TextUtils.isEmpty(add_card_num)
				&& (disposeType.equals("01") || disposeType.equals("05"))) {
			add_card_num = cardnum;
		}
		
		// Only lengths 10 and 16 pass, for example "1234567890" or a 16-digit number; 11 digits is
		// rejected.
		if (add_card_num.length() != 10 && add_card_num.length() != 16 ) {
			showToast("补充卡号为十位或十六位数字");
			return;
		}
		
		// For a replacement card only the last 10 digits are compared. For example, a 16-digit
		// original ending in 1234567890 matches a typed 10-digit 1234567890, and the request is
		// refused.
		if (disposeType.equals("02")) {
			try {
				// 只比较卡号后十位
				if (cardnum.length() > 10) {
					cardnum = cardnum.substring(cardnum.length() - 10, cardnum.length());
				}
				
				String addCardTail = add_card_num;
				if (add_card_num.length() > 10) {
					addCardTail = add_card_num.substring(add_card_num.length() - 10,add_card_num.length());
				}
				
				if (cardnum.equals(addCardTail)) {
					showToast("换卡补充,输入的卡号需要与原卡号不一致");
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// Six fixed digits are prepended, so a 10-digit entry becomes the 16-digit form; 16-digit
		// entries are sent as typed.
		if (add_card_num.length() == 10) {
			add_card_num = "510000" + add_card_num;
		}

		String money = amount;
		Double amountMoney = Double.parseDouble(money);
		amountMoney = amountMoney / 100.0;

		// The checks run in a fixed order (name, phone present, phone format, description,
		// username), and only the first failure is shown as a toast.
		if (!TextUtils.isEmpty(contact)) {
			if (!TextUtils.isEmpty(contact_tel)) {
				if (isMobileNO(contact_tel)) {
					if (!TextUtils.isEmpty(describe)) {
						if (!TextUtils.isEmpty(username)) {
							complaintSubmit(order, contact, describe,contact_tel, disposeType, add_card_num);
						} else {
							showToast("用户名为空请重新登录");
						}
					} else {
						showToast("请填写投诉描述");
					}
				} else {
					showToast("请填写正确的手机号码");
				}
			} else {
				showToast("请填写联系人电话");
			}
		} else {
			showToast("请填写联系人姓名");
		}

	}

	/**
	 * `destcardnum` is set only for handling code "02"; the other codes send no destination card.
	 */
	private void complaintSubmit(String order, String contact, String describe, String phone, String dispose_type,
			String recharge_card_num) {
		ComplaintParam param = new ComplaintParam();
		param.setOrderNumber(order);
		param.setContact(contact);
		param.setRemark(describe);
		param.setPhone(phone);
		param.setType(getComplaintType());
		param.setHandletype(dispose_type);
		if (dispose_type != null && dispose_type.equals("02")) {
			param.setDestcardnum(recharge_card_num);
		}
		
		// The username is saved as the temporary login name before the request is made.
		new AppPreferencesLNT(activity).setTempLoginName(username);

		// Callback order: `onStart` shows the wait dialog, `onFinal` hides it, and `onMsgComplete`
		// shows the same success dialog as the `COMPLAINT_SUBMIT_RETURN` message.
		lnpApi.complaintSubmit(param, BaseSuccess.class, new BaseCallBackLNT() {
			@Override
			public void onMsgComplete(Object responseObj, String message) {

				String tempInfo2 = getResources().getString(CPResourceUtil.getStringId(ComplaintSubmit.this, "lntsdk_complaint_submit_success"));
				
				mDialogcollections.setDialogTextGravity(tempInfo2);
				
				mDialogcollections.setDialogListener(new DialogListener() {
					
					@Override
					public void positive(Object... arg0) {
						ComplaintSubmit.this.finish();
					}

					@Override
					public void negative() {}
				});
				
				mDialogcollections.showReturnDialog();
			}

			@Override
			public void onError(Exception e, String message) {
				// The message text from the API layer is shown as it is.
				showToast(message);
			}

			@Override
			public void onStart() {
				super.onStart();
				// If showing the dialog throws, the error is only logged, and the request still
				// goes ahead.
				try {
					if (mDialogWait != null) {
						if (!mDialogWait.isShowing()) {
							mDialogWait.show();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFinal() {
				super.onFinal();
				if (mDialogWait.isShowing()) {
					mDialogWait.dismiss();
				}
			}
		});
	}

	/**
	 * 获取投诉类型
	 * 
	 * @return
	 */
	private String getComplaintType() {
		// Only the "充值失败" label maps to "01"; every other selection is sent as "09".
		String complaint = "09";
		String item = complaint_type.getSelectedItem().toString();
		if (item.equals("充值失败")) {
			complaint = "01";
		} else {
			complaint = "09";
		}
		
		return complaint;
	}

	/**
	 * 获取处理方式
	 * 
	 * @return
	 */
	private String getDisposeType() {
		// Maps the three spinner labels to the codes "01", "02" and "05", and defaults to "01" for
		// any other label.
		String disposeType = "01";
		String item = dispose_type.getSelectedItem().toString();
		if (item.equals("原卡补充")) {
			disposeType = "01";
		} else if (item.equals("换卡补充")) {
			disposeType = "02";
		} else if (item.equals("转线下充值")) {
			disposeType = "05";
		}
		return disposeType;
	}

	/**
	 * Does nothing while an `LntNfc` from an earlier tap is still held in `LNTReData.nfc`.
	 */
	private void getNfc() {
		if (LNTReData.nfc == null) {
			nfcIsOpen();
			getNfcAdapter();
		}
	}

	private void getNfcAdapter() {
		// The adapter stays null when NFC was unsupported or off during `init` and `nfcIsOpen` has
		// not set it since, so no dispatch is enabled.
		if (mNfcAdapter != null) {
			mNfcAdapter.enableForegroundDispatch(this, mPendingIntent,
					NFCUtil.getmFilter(), NFCUtil.getmTecList());
		}
	}

	/**
	 * Binds the views by resource name, fills them from the intent, and creates the dialogs and
	 * NFC objects that the handler and listeners use later.
	 */
	private void init() {
		lnpApi = new LNTApiImpl(this);
		complaint_type = (Spinner) findViewById(CPResourceUtil.getId(this, "lntsdk_complaint_type_spinner"));
		card_num = (TextView) findViewById(CPResourceUtil.getId(this, "lntsdk_complaint_card_num"));
		order_num = (TextView) findViewById(CPResourceUtil.getId(this,"lntsdk_complaint_order_num"));
		recharge_time = (TextView) findViewById(CPResourceUtil.getId(this,"lntsdk_complaint_recharge_time"));
		recharge_money = (TextView) findViewById(CPResourceUtil.getId(this,"lntsdk_complaint_recharge_money"));
		
		dispose_type = (Spinner) findViewById(CPResourceUtil.getId(this,"lntsdk_complaint_dispose_type_spinner"));
		add_recharge_card_num = (EditText) findViewById(CPResourceUtil.getId(this, "lntsdk_complaint_add_recharge_card_num"));
		complaint_contact = (EditText) findViewById(CPResourceUtil.getId(this,"lntsdk_complaint_contact"));
		complaint_contact_tel = (EditText) findViewById(CPResourceUtil.getId(this, "lntsdk_complaint_contact_tel"));
		GlobalValLNT globalValLnt = GlobalValLNT.getGlobalVal(this);
		complaint_contact_tel.setText(globalValLnt.getPhone());

		complaint_describe = (EditText) findViewById(CPResourceUtil.getId(this,"lntsdk_complaint_describe"));
		complaint_btn_submit = (Button) findViewById(CPResourceUtil.getId(this, "lntsdk_complaint_btn_submit"));
		img_break = (ImageView) findViewById(CPResourceUtil.getId(this,"lntsdk_complaint_submit_break_image"));
		layout_addrecharge_num = (LinearLayout) findViewById(CPResourceUtil.getId(this,"lntsdk_complaint_layout_addrecharge_num"));
		lntsdk_complaint_offline_note_layout = (LinearLayout) findViewById(CPResourceUtil.getId(this,"lntsdk_complaint_offline_note_layout"));

		// Stored in a static field so that other classes in the library can read the
		// "recharge_mac" preferences.
		LNTReData.mShared = getSharedPreferences("recharge_mac",Context.MODE_PRIVATE);

		order_num.requestFocus();

		Intent intent = getIntent();
		order = intent.getStringExtra("order");
		String time = intent.getStringExtra("time");
		amount = intent.getStringExtra("amount");
		// For example, "1050" becomes 10.5 and is shown as "10.5 元". `parseDouble` throws if the
		// extra is missing or not numeric.
		Double amountMoney = Double.parseDouble(amount);
		amountMoney = amountMoney / 100.0;
		String cardNum = intent.getStringExtra("card");
		orderStatus = intent.getStringExtra("orderstatus");

		// Must run before the adapter is built, because the listener indexes this same array.
		disposeTypeArray = initDisposeTypeArray(orderStatus);

		arrayAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, disposeTypeArray);
		dispose_type.setAdapter(arrayAdapter);

		order_num.setText(order);
		recharge_time.setText(time);
		recharge_money.setText(amountMoney + " 元");
		card_num.setText(cardNum);
		username = getIntent().getStringExtra("username");
		mLNTReHttpClient = new LNTReHttpClient();
		mDialogcollections = new DialogCollections(this);
		mDialogWait = new DialogWait(this);
		mDialogOpenNfc = new DialogOpenNfc(this);
		mDialogView = new DialogView(this, getResources().getIdentifier("lntsdk_please", "drawable", getPackageName()),"请把卡片放在感应区！");

		mNfcUtil = new NFCUtil(this);

		mDialogWait.setTips("正在提交...");

		// NFC is prepared here only if the device supports it and it is already on; otherwise
		// `nfcIsOpen` fills these fields later.
		if (mNfcUtil.isSupportNFCFunction()) {
			if (mNfcUtil.isNFCFFunctionOpen()) {
				mNfcAdapter = mNfcUtil.getNfcAdapter();
				mPendingIntent = mNfcUtil.getmPendingIntent(getClass());
			}
		}

	}

	/**
	 * With status "02" the "原卡补充" option (same card) is left out, so only the replacement and
	 * offline choices remain.
	 */
	private String[] initDisposeTypeArray(String orderStatus) {
		String[] resultDisposeTypeArray;
		if (orderStatus != null && orderStatus.equals("02")) {
			resultDisposeTypeArray = new String[] { "换卡补充", "转线下充值" };
		} else {
			resultDisposeTypeArray = new String[] { "原卡补充", "换卡补充", "转线下充值" };
		}
		return resultDisposeTypeArray;
	}

	/**
	 * 验证手机格式
	 */
	private boolean isMobileNO(String mobiles) {
		// Matches exactly 11 digits, where the first three must fit one of the listed prefixes.
		// For example, "13812345678" matches, while "12812345678" and any 10-digit number do not.
		String telRegex = "^((13[0-9])|(15[0-3,5-9])|(18[0-9])|(17[6-8])|(14[5,7]))\\d{8}$";

		return Pattern.compile(telRegex).matcher(mobiles).matches();
	}

	/**
	 * If NFC is supported but off, shows the dialog asking the user to turn it on. If it is on,
	 * closes that dialog, gets the adapter and intent again, and shows the swipe prompt.
	 */
	final void nfcIsOpen() {
		if (mNfcUtil.isSupportNFCFunction()) {
			if (!mNfcUtil.isNFCFFunctionOpen()) {
				if (!mDialogOpenNfc.isShowing()) {
					mDialogOpenNfc.show();
				}
			} else {

				if (mDialogOpenNfc.isShowing()) {
					mDialogOpenNfc.dismiss();
				}

				mNfcAdapter = mNfcUtil.getNfcAdapter();
				mPendingIntent = mNfcUtil.getmPendingIntent(getClass());

				mDialogView.show();

			}
		} else {
			showToast("lntsdk_no_nfc");
		}

	}

    /**
     * `verificationData` returning true is treated as a failed read, so an empty string is
     * returned and the field is cleared.
     */
    final String parserCardNumber(String strCardNumber) {
        LNTReData.LntLog("NFC", "strCardNumber = " + strCardNumber);
        String cardnum = "";
        cardnum = JsonUtil.parserString(strCardNumber);
        if (Verification.verificationData(cardnum)) {
            showToast("读取卡号失败");
            cardnum = "";
        }

        return cardnum;
    }

	/**
	 * Connects the submit and back buttons, the handling-method spinner and the card-number field
	 * to their actions.
	 */
	private void setListener() {
		complaint_btn_submit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				complaintSubmit();
			}
		});

		dispose_type.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// The replacement-card field is shown only for "换卡补充", and the offline note only
				// for "转线下充值".
				if (disposeTypeArray[position].equals("原卡补充")) {
					layout_addrecharge_num.setVisibility(View.GONE);
					lntsdk_complaint_offline_note_layout
							.setVisibility(View.GONE);
				} else if (disposeTypeArray[position].equals("换卡补充")) {

					layout_addrecharge_num.setVisibility(View.VISIBLE);
					lntsdk_complaint_offline_note_layout
							.setVisibility(View.GONE);

					// Choosing a replacement card starts NFC reading at once, so the user is asked
					// to hold the card to the device.
					nfcIsOpen();
				} else if (disposeTypeArray[position].equals("转线下充值")) {
					layout_addrecharge_num.setVisibility(View.GONE);
					lntsdk_complaint_offline_note_layout
							.setVisibility(View.VISIBLE);
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		add_recharge_card_num.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The first tap only sets the flag; the second tap clears it and opens the NFC
				// prompt.
				if (nfc_show) {
					nfc_show = false;
					nfcIsOpen();
				} else {
					nfc_show = true;
				}

			}
		});

		img_break.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ComplaintSubmit.this.finish();
			}
		});

	}

	final void showToast(String tips) {
		Toast.makeText(this, tips, Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before `setContentView`.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(CPResourceUtil.getLayoutId(this, "lntsdk_activity_complaint_submit"));
		// Stored so that the anonymous callbacks and `LntNfc` get the activity rather than an
		// inner-class instance.
		activity = this;
		// `init` must run before `setListener`, because the listeners use the views and arrays it
		// creates.
		init();
		setListener();

	}

	@Override
	protected void onNewIntent(Intent intent) {

		super.onNewIntent(intent);
		// Only tech-discovered intents are handled. Both readers get the same `handler`, and any
		// exception from `NfcLogicalNo` is dropped.
		if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())) {
			LNTReData.nfc = new LntNfc(activity, handler, intent);

			nfcLogicalNo = new NfcLogicalNo(this, handler);
			try {
				nfcLogicalNo.onNewIntent(intent);
			} catch (Exception e) {
			}

		}
	}

	@Override
	protected void onResume() {

		super.onResume();

		// Foreground dispatch is turned on again on every resume. If the enable-NFC dialog is
		// open, the NFC state is checked again, which covers returning from system settings.
		getNfcAdapter();

		if (mDialogOpenNfc.isShowing()) {
			getNfc();
		}
	}

}
