/*
 * Changes the password of the user whose name arrives as the "userName" intent extra.
 * updatePassword validates the old, new and confirmation fields, shows a wait dialog and sends the
 * hashed old and new passwords through CallWebServiceAsyncTask, with this activity as the reply
 * listener. getJsonString closes the screen when the body code is 0 and shows the server's message
 * either way; getJsonStringFail only ends the wait.
 */
package com.evvonix.rechargelibrary;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.evvonix.rechargelibrary.http.CallWebServiceAsyncTask;
import com.evvonix.rechargelibrary.http.OnParserJsonListener;
import com.evvonix.rechargelibrary.util.CPResourceUtil;
import com.evvonix.rechargelibrary.util.DialogWait;
import com.evvonix.rechargelibrary.util.JsonUtil;
import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.util.MD5LNT;
import com.evvonix.rechargelibrary.util.ToastUtil;
import com.evvonix.rechargelibrary.util.Verification;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePassActivity extends Activity implements OnParserJsonListener {

	private EditText etOldPass;
	private EditText etNewPass;
	private EditText etSurePass;
	private Button btnUpdate;
	/**
	 * Read once in initView; if it is null or empty, every update attempt stops at the user-name
	 * check.
	 */
	private String mUserName;
	private Context mContext;
	private DialogWait mDialogWait;
	private ImageView imgBreak;

	@Override
	public void getJsonString(JSONObject jsonObject) {
		// A top-level code of 0 means the body is read; any other code shows the top-level
		// message.
		if(JsonUtil.getResultCode(jsonObject)==0){
			JSONObject bodyJsonObject = JsonUtil.getResultBody(jsonObject);
			if(bodyJsonObject!=null){
				try {
					int code = bodyJsonObject.getInt("code");
					if(mDialogWait.isShowing())
						mDialogWait.dismiss();
					// finish() only schedules the close, so the server message below is still
					// shown over the closing screen.
					if(code==0)
						UpdatePassActivity.this.finish();
					String message = bodyJsonObject.getString("message");
					Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		else {
			// Ends the wait before showing the top-level failure message.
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
	}

	/**
	 * Both passwords are hashed by MD5LNT.getMD5 over their platform-default-charset bytes; the
	 * user name comes from the intent extra, not from a field.
	 */
	private HashMap<String, Object> getParamentsHashMap(String oldPass, String newPass){
		HashMap<String, Object> paraments = new HashMap<String, Object>();
		paraments.put("name", mUserName);
		paraments.put("password", MD5LNT.getMD5(oldPass.getBytes()));
		paraments.put("newPassword", MD5LNT.getMD5(newPass.getBytes()));
		return paraments;
	}

	


	private void initView() {
		// mContext is assigned first because every resource lookup below passes it in.
		mContext = this ;
		mDialogWait = new DialogWait(this);
		mDialogWait.setTips("正在修改...");
		mUserName = getIntent().getStringExtra("userName");
		etOldPass = (EditText) findViewById(CPResourceUtil.getId(mContext, "lntsdk_update_password_et_old_pass"));
		etNewPass = (EditText) findViewById(CPResourceUtil.getId(mContext, "lntsdk_update_password_et_new_pass"));
		etSurePass = (EditText) findViewById(CPResourceUtil.getId(mContext, "lntsdk_update_password_et_sure_pass"));
		btnUpdate = (Button) findViewById(CPResourceUtil.getId(mContext, "lntsdk_update_password_btn_update"));
		imgBreak = (ImageView) findViewById(CPResourceUtil.getId(mContext, "lntsdk_update_pass_break_image"));
		// Replaces the static preferences handle in LNTReData, which other screens also read.
		LNTReData.mShared =  getSharedPreferences("recharge_mac", Context.MODE_PRIVATE);

	}
	
	private void setListener(){
		btnUpdate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				updatePassword();
			}
		});
		imgBreak.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}
	
	final void updatePassword(){
		// The checks run in order: network, user name, old, new and confirmation not empty, new
		// and confirmation format, then match. Each failure shows its own message, and nothing is
		// sent.
		if(Verification.checkNetworkState(mContext)){

			String oldPass = etOldPass.getText().toString();
			String newPass = etNewPass.getText().toString();
			String surePass = etSurePass.getText().toString();
			if(!Verification.verificationData(mUserName)){
				if(!Verification.verificationData(oldPass)){
					if(!Verification.verificationData(newPass)){
						if(!Verification.verificationData(surePass)){
							if(Verification.checkPassword(mContext, newPass)){
								if(Verification.checkPassword(mContext, surePass)){
									if(Verification.equals(newPass, surePass)){
										mDialogWait.show();
										// The method map comes from the resource named
										// lntsdk_method_update_pass. Both maps go to execute in
										// that order, and the reply returns to getJsonString or
										// getJsonStringFail.
										HashMap<String, Object> mHashMap = JsonUtil.getMethodHashMap(mContext, CPResourceUtil.getStringId(mContext, "lntsdk_method_update_pass"));
										HashMap<String, Object> paramentsHashMap = getParamentsHashMap(oldPass, newPass);
										CallWebServiceAsyncTask res = new CallWebServiceAsyncTask(mContext);
										res.setOnParserJsonListener(this);
										res.execute(mHashMap, paramentsHashMap);
									}else {
										ToastUtil.showToastLong(mContext, "lntsdk_both_password_not_equal_error");
									}
								}else {
									ToastUtil.showToastLong(mContext, "lntsdk_password_wrongful_error");
								}
							}else {
								ToastUtil.showToastLong(mContext, "lntsdk_password_wrongful_error");
							}
						}else {
							ToastUtil.showToastLong(mContext, "lntsdk_update_password_sure_pass_null_error");
						}
					}else {
						ToastUtil.showToastLong(mContext, "lntsdk_update_password_new_pass_null_error");
					}
				}else {
					ToastUtil.showToastLong(mContext, "lntsdk_update_password_old_pass_null_error");
				}
			}else {
				ToastUtil.showToastLong(mContext, "lntsdk_update_password_username_null_error");
			}
		}else {
			ToastUtil.showToastLong(mContext, "lntsdk_net_work_not_use");
		}
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView, and initView must run before
		// setListener because the listeners use the views that initView finds.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(CPResourceUtil.getLayoutId(this, "lntsdk_activity_update_pass"));
		initView();
		setListener();
	}
}
