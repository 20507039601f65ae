/*
 * Registers a new user account through two button-driven flows that share this activity's fields.
 * getCheckCode asks the server to send a verification code to the entered phone, disables the
 * button and starts a countdown whose ticks and end arrive through onTimerListener and
 * onCancelTimerListener. register validates every field and sends the registration through
 * ILNTApi; on success it notifies the static registerInterface and closes the screen.
 * getJsonString and getJsonStringFail handle replies that come through OnParserJsonListener, and
 * they use isRegister and register to tell a registration reply from a code reply.
 */
package com.evvonix.rechargelibrary;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.evvonix.rechargelibrary.app.api.BaseCallBackLNT;
import com.evvonix.rechargelibrary.app.api.ILNTApi;
import com.evvonix.rechargelibrary.app.api.LNTApiImpl;
import com.evvonix.rechargelibrary.bean.BaseSuccess;
import com.evvonix.rechargelibrary.bean.apiParam.RegisterParamLNT;
import com.evvonix.rechargelibrary.bean.apiParam.SendVCodeParamLNT;
import com.evvonix.rechargelibrary.http.OnParserJsonListener;
import com.evvonix.rechargelibrary.impl.OnTimeTaskListener;
import com.evvonix.rechargelibrary.impl.RegisterCallbackInterface;
import com.evvonix.rechargelibrary.util.CPResourceUtil;
import com.evvonix.rechargelibrary.util.DialogWait;
import com.evvonix.rechargelibrary.util.JsonUtil;
import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.util.MD5LNT;
import com.evvonix.rechargelibrary.util.TimerTaskUtil;
import com.evvonix.rechargelibrary.util.ToastUtil;
import com.evvonix.rechargelibrary.util.Verification;
import com.evvonix.rechargelibrary.view.CustomCodeView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends Activity implements OnParserJsonListener, OnTimeTaskListener {

	private EditText etUserName;
	private EditText etPassword;
	private EditText etSurePsss;
	private EditText etPhone;
	private EditText etCheckCode;
	private Button btnCheckCode;
	private Button btnRegister;
	private String firstPhone;
	/**
	 * Number of code requests for the phone in firstPhone. It restarts at 1 when the number
	 * changes and at 0 after invalid input, and requests stop once it passes 3.
	 */
	private int clicks = 0;
	private TimerTaskUtil mTimerTaskUtil;
	private ImageView imgBreak;
	private EditText checkCode;
	private CustomCodeView codeView;
	private ILNTApi lntApi;

	/**
	 * Static, so a caller sets it before starting this screen; it may stay null, and every call
	 * site checks for that.
	 */
	public static RegisterCallbackInterface registerInterface;
	DialogWait mDialogWait;
	Context mContext;
	/**
	 * Set by getJsonStringFail when a reply fails while a registration is in flight; getJsonString
	 * reads it afterwards.
	 */
	private boolean register = false;
	/**
	 * True after register() and false after getCheckCode(), so a later reply is treated as
	 * belonging to whichever request was sent last.
	 */
	private boolean isRegister;

	/** 获取验证码 */
	final void getCheckCode(){
		clicks++;
		isRegister = false;
		String phone=etPhone.getText().toString();
		// A different number starts a fresh count. Example: after two requests for number A,
		// typing B makes clicks 3 and then resets it to 1 with firstPhone = B, so B gets the
		// 30-second wait.
		if(!TextUtils.isEmpty(firstPhone) && !firstPhone.equals(phone)){
			clicks = 1;
			firstPhone=etPhone.getText().toString();
		}
		// Once a number has had three requests, each further click only shows a toast until the
		// number changes. An offline click still uses up an attempt, because only the
		// invalid-phone branches reset clicks.
		if(clicks<=3){
			if(Verification.checkNetworkState(mContext)){
				if(!Verification.verificationData(phone)){
					if(Verification.isMobile(mContext, phone)){
						if(clicks==1){	// 每次点击时，需要判断是否是同一手机号码。
							firstPhone=etPhone.getText().toString();
						}
						mTimerTaskUtil = new TimerTaskUtil();
						mTimerTaskUtil.setOnTimeTaskListener(this);
						// The wait doubles with each request: 30, then 60, then 120 seconds.
						if(clicks==1)
							mTimerTaskUtil.setTime(30);
						else if(clicks==2)
							mTimerTaskUtil.setTime(60);
						else if(clicks==3)
							mTimerTaskUtil.setTime(120);

						SendVCodeParamLNT sendVCodeParam = new SendVCodeParamLNT();
						sendVCodeParam.setType(1);
						sendVCodeParam.setPhone(phone);
						// Both callbacks only show a toast. The button is re-enabled by the
						// countdown and not by the reply, so a failed send still keeps it disabled
						// until the timer ends.
						lntApi.sendVerifyCode(sendVCodeParam, BaseSuccess.class, new BaseCallBackLNT<Object>() {
							@Override
							public void onError(Exception e, String errorMsg) {
								ToastUtil.showToast(mContext, errorMsg);
							}

							@Override
							public void onMsgComplete(Object obj, String successMsg) {
								ToastUtil.showToast(mContext, "验证码已发送");
							}
						});

						// The button stays disabled until onCancelTimerListener re-enables it at
						// the end of the countdown.
						btnCheckCode.setEnabled(false);
						mTimerTaskUtil.setUpdateTimeTask();
					}
					else{
						ToastUtil.showToastLong(mContext, "lntsdk_phone_wrongful_error");
						// Reset so that a badly formed number does not use up one of the three
						// attempts.
						clicks =0 ;
					}
				}
				else{
					ToastUtil.showToastLong(mContext, "lntsdk_phone_null_error");
					clicks =0 ;
				}
			}else{
				ToastUtil.showToastLong(mContext, "lntsdk_net_work_not_use");
			}
		}
		else{
			ToastUtil.showToastLong(mContext, "lntsdk_code_clicks_more");
		}
	}

	/**
	 * Builds the request map with the password hashed by MD5LNT.getMD5 over its
	 * platform-default-charset bytes; the other values are passed as entered.
	 */
	private HashMap<String, Object> getParamentsHashMap(String userName, String password, String phone, String code){
		HashMap<String, Object> paraments = new HashMap<String, Object>();
		paraments.put("name", userName);
		paraments.put("phone", phone);
		paraments.put("password", MD5LNT.getMD5(password.getBytes()));
		paraments.put("checkCode", code);
		return paraments;
	}

	/** 注册 */
	final void register(){
		// The checks run in order: user name empty, then its format, password empty, then its
		// format, confirmation empty, then match, phone empty, then its format, and finally the
		// code empty. The first failure shows its message and nothing is sent.
		if(Verification.checkNetworkState(this)){
			isRegister = true;
			String userName = etUserName.getText().toString();
			String password = etPassword.getText().toString();
			String surePassword = etSurePsss.getText().toString();
			String phone = etPhone.getText().toString();
			String code = etCheckCode.getText().toString();
			if(!Verification.verificationData(userName)){
				if(Verification.checkUserName(mContext, userName)){
					if(!Verification.verificationData(password)){
						if(Verification.checkPassword(mContext, password)){
							if(!Verification.verificationData(surePassword)){
								if(Verification.equals(password, surePassword)){
									if(!Verification.verificationData(phone)){
										if(Verification.isMobile(mContext,phone)){
											if(!Verification.verificationData(code)){
												// The wait dialog is shown before the request; both
												// callbacks below dismiss it.
												mDialogWait.show();

												RegisterParamLNT registerParam = new RegisterParamLNT();
												registerParam.setUsername(userName);
												// The password is sent hashed by MD5LNT.GetMD5Code,
												// never as typed.
												registerParam.setPassword(MD5LNT.GetMD5Code(password));
												registerParam.setPhone(phone);
												registerParam.setVcode(code);
												lntApi.userReg(registerParam, BaseSuccess.class, new BaseCallBackLNT<Object>() {
													@Override
													public void onError(Exception e, String errorMsg) {
														if(mDialogWait.isShowing())
															mDialogWait.dismiss();
														ToastUtil.showToast(mContext, errorMsg);
													}

													@Override
													public void onMsgComplete(Object obj, String successMsg) {
														// The caller is notified before finish(), so it can
														// react while this screen is still closing.
														if(registerInterface!=null)
															registerInterface.onRegisterState();
														if(mDialogWait.isShowing())
															mDialogWait.dismiss();
														ToastUtil.showToast(mContext, "注册成功");
														RegisterActivity.this.finish();
													}
												});
											}
											else
												ToastUtil.showToastLong(mContext, "lntsdk_code_null_error");
										}
										else
											ToastUtil.showToastLong(mContext, "lntsdk_phone_wrongful_error");
									}
									else
										ToastUtil.showToastLong(mContext, "lntsdk_phone_null_error");
								}
								else
									ToastUtil.showToastLong(mContext, "lntsdk_both_password_not_equal_error");
							}
							else
								ToastUtil.showToastLong(mContext, "lntsdk_sure_password_null_error");
						}
						else
							ToastUtil.showToastLong(mContext, "lntsdk_password_wrongful_error");
					}
					else
						ToastUtil.showToastLong(mContext, "lntsdk_password_null_error");
				}
				else
					ToastUtil.showToastLong(mContext, "lntsdk_user_name_wrongful_error");
			}
			else
				ToastUtil.showToastLong(mContext, "lntsdk_user_name_null_error");
		}
		else
			ToastUtil.showToastLong(mContext, "lntsdk_net_work_not_use");
	}

	/** 初始化 */
	private void init(){
		// mContext is assigned first because every resource lookup below passes it in.
		mContext = this;
		mDialogWait = new DialogWait(this);
		mDialogWait.setTips(getString(CPResourceUtil.getStringId(mContext, "lntsdk_person_register_now")));
		// CPResourceUtil resolves view ids by resource name at run time, so these names must match
		// the layout loaded in onCreate.
		etUserName = (EditText) findViewById(CPResourceUtil.getId(mContext, "lntsdk_person_register_et_user_name"));
		etPassword = (EditText) findViewById(CPResourceUtil.getId(mContext, "lntsdk_person_register_et_password"));
		etSurePsss = (EditText) findViewById(CPResourceUtil.getId(mContext, "lntsdk_person_register_et_sure_password"));
		etPhone = (EditText) findViewById(CPResourceUtil.getId(mContext, "lntsdk_person_register_et_phone"));
		etCheckCode = (EditText) findViewById(CPResourceUtil.getId(mContext, "lntsdk_person_register_et_check_code"));
		btnCheckCode = (Button) findViewById(CPResourceUtil.getId(mContext, "lntsdk_person_register_btn_check_code"));
		btnRegister = (Button) findViewById(CPResourceUtil.getId(mContext, "lntsdk_person_register_btn_register"));
		imgBreak = (ImageView) findViewById(CPResourceUtil.getId(mContext, "lntsdk_register_break_image"));
		checkCode = (EditText) findViewById(CPResourceUtil.getId(mContext, "lntsdk_register_check_code"));
		codeView = (CustomCodeView) findViewById(CPResourceUtil.getId(mContext, "lntsdk_register_btn_get_check_code"));

		// Replaces the static preferences handle in LNTReData, which other screens also read.
		LNTReData.mShared =  getSharedPreferences("recharge_mac", Context.MODE_PRIVATE);

		// Must exist before any click, since both getCheckCode and register call it.
		lntApi = new LNTApiImpl(mContext);
	}



	@Override
	public void getJsonString(JSONObject jsonObject) {

		Log.i("NFC",  "jsonObject = " + jsonObject.toString());

		if(JsonUtil.getResultCode(jsonObject)==0){
			JSONObject bodyJsonObject = JsonUtil.getResultBody(jsonObject);
			Log.i("NFC",  "bodyJsonObject = " + bodyJsonObject);
			if(bodyJsonObject!=null){
				try {
					int code = bodyJsonObject.getInt("code");
					String message = bodyJsonObject.getString("message");
					Log.i("NFC",  "========" + message + "=======" + code);

					if(message.equals(getString(CPResourceUtil.getStringId(mContext,"lntsdk_person_register_msg_already_exists"))) && register){
						message = getString(CPResourceUtil.getStringId(mContext,"lntsdk_person_register_msg_already_exists"));
					}

					Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();

					if(code==-11){
					}else {
						if(isRegister) {
							if (registerInterface != null)
								registerInterface.onRegisterState();
							if (mDialogWait.isShowing())
								mDialogWait.dismiss();
							RegisterActivity.this.finish();
						}
					}
				} catch (JSONException e) {

				}
			}
		}else {
			// A non-zero top-level code ends the wait and shows the top-level message instead of
			// the body's.
			if(mDialogWait.isShowing())
				mDialogWait.dismiss();
			String resultMessage = JsonUtil.getResultMessage(jsonObject);
			Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void getJsonStringFail() {
		if(mDialogWait.isShowing())
			mDialogWait.dismiss();
		if(isRegister){
			register = true;
		}
	}

	@Override
	public void onCancelTimerListener() {
		// Runs when the countdown ends: restores the original label and lets the user request a
		// code again.
		btnCheckCode.setText(getString(CPResourceUtil.getStringId(mContext,"lntsdk_person_register_btn_get_check_code")));
		btnCheckCode.setEnabled(true);
        btnCheckCode.invalidate();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView, and init must run before
		// setListener because the listeners use the views that init finds.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(CPResourceUtil.getLayoutId(this, "lntsdk_activity_regesiter"));
		init();
		setListener();
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown so its callbacks do not keep updating a destroyed screen.
		if(mTimerTaskUtil != null){
			mTimerTaskUtil.cancelTimer();
		}
		super.onDestroy();
	}

	@Override
	public void onTimerListener(int time) {
		// Example: a tick with time 25 shows "(25" followed by the resource text.
		btnCheckCode.setText("("+time+getString(CPResourceUtil.getStringId(mContext,"lntsdk_person_register_btn_after_second_get_check_code")));
	}
	/** 添加监听事件 */
	private void setListener() {
		btnCheckCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				getCheckCode();
			}
		});

		btnRegister.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				register();
			}
		});

		// The back image closes the screen without notifying registerInterface.
		imgBreak.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				RegisterActivity.this.finish();
			}
		});
	}
}
