/*
 * Drives a password-reset screen where the user enters a phone number, requests an SMS
 * verification code, then types a new password twice and submits it with the code. onCreate
 * inflates the layout, initView looks up the views and creates the API client, and setListener
 * wires the get-code, submit and back controls. getCheckCode sends the code request and starts a
 * TimerTaskUtil countdown. The countdown reports each tick through onTimerListener and its end
 * through onCancelTimerListener, which relabel and re-enable the get-code button. updatePassWord
 * validates the form in a fixed order and sends the MD5-hashed new password, and a successful
 * reply closes the screen.
 */
package com.evvonix.rechargelibrary;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.evvonix.rechargelibrary.app.api.BaseCallBackLNT;
import com.evvonix.rechargelibrary.app.api.ILNTApi;
import com.evvonix.rechargelibrary.app.api.LNTApiImpl;
import com.evvonix.rechargelibrary.bean.BaseSuccess;
import com.evvonix.rechargelibrary.bean.apiParam.ResetPasswordParamLNT;
import com.evvonix.rechargelibrary.bean.apiParam.SendVCodeParamLNT;
import com.evvonix.rechargelibrary.impl.OnTimeTaskListener;
import com.evvonix.rechargelibrary.util.CPResourceUtil;
import com.evvonix.rechargelibrary.util.DialogWait;
import com.evvonix.rechargelibrary.util.MD5LNT;
import com.evvonix.rechargelibrary.util.TimerTaskUtil;
import com.evvonix.rechargelibrary.util.ToastUtil;
import com.evvonix.rechargelibrary.util.Verification;
import com.evvonix.rechargelibrary.view.CustomCodeView;

import java.util.HashMap;

public class ForgetPassWordActivity extends Activity implements OnTimeTaskListener {
    private CustomCodeView Code;
    private Button btnCheckCode;
    private Button btnUpdate;
    /**
     * Counts get-code presses for the current phone number. Values 1 to 3 choose the countdown
     * length, and 4 or more blocks further requests.
     */
    private int clicks;
    private EditText checkCsode;
    private EditText etCheckCode;
    private EditText etNewPass;
    private EditText etSurePass;
    private EditText etUserName;
    /**
     * The phone number that the clicks count belongs to. When the field holds a different number,
     * the count restarts.
     */
    private String firstPhone;
    private String firstUserName;
    private ImageView imgBreak;
    private ILNTApi lntApi;
    Context mContext;
    DialogWait mDialogWait;
    /**
     * A new instance is created on each accepted get-code request, so this stays null until the
     * first one.
     */
    private TimerTaskUtil mTimerTaskUtil;

    public ForgetPassWordActivity() {
        this.clicks = 0;
    }

    /**
     * Validates the entered phone number, asks the server for a code and starts the countdown.
     * Each rejected case shows a long toast instead.
     */
    final void getCheckCode() {
        this.clicks++;
        String userName = this.etUserName.getText().toString();
        // If a number was recorded and the field now holds a different one, the count restarts at
        // 1. For example, a third press with a new number gets the 30 wait instead of 120.
        if (!(TextUtils.isEmpty(this.firstPhone) || this.firstPhone.equals(userName))) {
            this.clicks = 1;
            this.firstPhone = this.etUserName.getText().toString();
        }
        // With the same number, presses 1, 2 and 3 pass and the fourth shows the too-many-clicks
        // toast. The count was already incremented above.
        if (this.clicks < 4) {
            SendVCodeParamLNT param;
            // Without a network the press still counts toward the limit. The empty-number and
            // invalid-number branches instead reset clicks to 0.
            if (Verification.checkNetworkState(this.mContext)) {
                if (Verification.verificationData(userName)) {
                    ToastUtil.showToastLong(this.mContext, "lntsdk_phone_null_error");
                    this.clicks = 0;
                } else if (Verification.isMobile(this.mContext, userName)) {
                    // Only the first accepted press records the number that later presses are
                    // compared against.
                    if (this.clicks == 1) {
                        this.firstPhone = this.etUserName.getText().toString();
                    }
                    this.mTimerTaskUtil = new TimerTaskUtil();
                    this.mTimerTaskUtil.setOnTimeTaskListener(this);
                    // The wait doubles with each press: 30 for the first, 60 for the second, 120
                    // for the third.
                    if (this.clicks == 1) {
                        this.mTimerTaskUtil.setTime(30);
                    } else if (this.clicks == 2) {
                        this.mTimerTaskUtil.setTime(60);
                    } else if (this.clicks == 3) {
                        this.mTimerTaskUtil.setTime(120);
                    }
                    param = new SendVCodeParamLNT();
                    param.setType(2);
                    param.setPhone(userName);
                    // Both callbacks only show a toast ("验证码已发送" means the code was sent). The
                    // countdown below starts whether or not the request succeeds.
                    this.lntApi.sendVerifyCode(param, BaseSuccess.class, new BaseCallBackLNT() {
                        public void onError(Exception e, String text) {
                            ToastUtil.showToast(ForgetPassWordActivity.this.mContext, text);
                        }

                        public void onMsgComplete(Object obj, String text) {
                            ToastUtil.showToast(ForgetPassWordActivity.this.mContext, "验证码已发送");
                        }
                    });
                    // The button stays disabled until onCancelTimerListener re-enables it when the
                    // countdown ends.
                    this.btnCheckCode.setEnabled(false);
                    this.mTimerTaskUtil.setUpdateTimeTask();
                } else {
                    ToastUtil.showToastLong(this.mContext, "lntsdk_phone_wrongful_error");
                    this.clicks = 0;
                }
            } else {
                ToastUtil.showToastLong(this.mContext, "lntsdk_net_work_not_use");
            }
        } else {
            ToastUtil.showToastLong(this.mContext, "lntsdk_code_clicks_more");
        }
    }

    /**
     * Builds a name/code/password map in which the password is replaced by the MD5 of its
     * default-charset bytes.
     */
    private HashMap<String, Object> getParamentsHashMap(String userName, String checkCode, String passWord) {
        HashMap<String, Object> paramentsHashMap = new HashMap();
        paramentsHashMap.put("name", userName);
        paramentsHashMap.put("code", checkCode);
        paramentsHashMap.put("password", MD5LNT.getMD5(passWord.getBytes()));
        return paramentsHashMap;
    }

    /**
     * Must run after setContentView in onCreate, because findViewById searches the inflated
     * layout.
     */
    private void initView() {
        // mContext is assigned here, so every method that shows a toast or calls the API depends
        // on initView having run first.
        this.mContext = this;
        this.mDialogWait = new DialogWait(this.mContext);
        this.etUserName = (EditText) findViewById(CPResourceUtil.getId(this.mContext, "lntsdk_forget_password_et_user_name"));
        this.etCheckCode = (EditText) findViewById(CPResourceUtil.getId(this.mContext, "lntsdk_forget_password_et_check_code"));
        this.etNewPass = (EditText) findViewById(CPResourceUtil.getId(this.mContext, "lntsdk_forget_password_et_password"));
        this.etSurePass = (EditText) findViewById(CPResourceUtil.getId(this.mContext, "lntsdk_forget_password_et_sure_password"));
        this.btnCheckCode = (Button) findViewById(CPResourceUtil.getId(this.mContext, "lntsdk_forget_password_btn_get_check_code"));
        this.btnUpdate = (Button) findViewById(CPResourceUtil.getId(this.mContext, "lntsdk_forget_password_btn_update"));
        this.imgBreak = (ImageView) findViewById(CPResourceUtil.getId(this.mContext, "lntsdk_forget_pass_break_image"));
        this.checkCsode = (EditText) findViewById(CPResourceUtil.getId(this.mContext, "lntsdk_forget_check_code"));
        this.Code = (CustomCodeView) findViewById(CPResourceUtil.getId(this.mContext, "lntsdk_forget_btn_get_check_code"));
        this.lntApi = new LNTApiImpl(this.mContext);
    }

    /**
     * Must follow initView, since it dereferences the button and image fields that initView
     * assigns.
     */
    private void setListener() {
        this.btnCheckCode.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ForgetPassWordActivity.this.getCheckCode();
            }
        });
        this.btnUpdate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ForgetPassWordActivity.this.updatePassWord();
            }
        });
        // The back image only finishes the activity, and any running countdown is then cancelled
        // in onDestroy.
        this.imgBreak.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ForgetPassWordActivity.this.finish();
            }
        });
    }

    /**
     * Checks the fields in this order: phone present and valid, new password present and valid,
     * confirmation present and valid, both passwords equal, then code present. The first failure
     * shows its toast and stops.
     */
    final void updatePassWord() {
        String userName = this.etUserName.getText().toString();
        String checkCode = this.etCheckCode.getText().toString();
        String newPassWord = this.etNewPass.getText().toString();
        String passWord = this.etSurePass.getText().toString();
        if (Verification.verificationData(userName)) {
            ToastUtil.showToastLong(this.mContext, "lntsdk_user_name_null_error");
        } else if (Verification.isMobile(this.mContext, userName)) {
            if (Verification.verificationData(newPassWord)) {
                ToastUtil.showToastLong(this.mContext, "lntsdk_password_null_error");
            } else if (Verification.checkPassword(this.mContext, newPassWord)) {
                if (Verification.verificationData(passWord)) {
                    ToastUtil.showToastLong(this.mContext, "lntsdk_sure_password_null_error");
                } else if (Verification.checkPassword(this.mContext, passWord)) {
                    if (Verification.equals(newPassWord, passWord)) {
                        if (Verification.verificationData(checkCode)) {
                            ToastUtil.showToastLong(this.mContext, "lntsdk_code_null_error");
                            return;
                        }
                        ResetPasswordParamLNT param = new ResetPasswordParamLNT();
                        param.setPhone(userName);
                        param.setVcode(checkCode);
                        // Only the MD5 of the new password is sent, produced by GetMD5Code rather
                        // than the getMD5 helper used in getParamentsHashMap.
                        param.setNewPassword(MD5LNT.GetMD5Code(newPassWord));
                        this.lntApi.resetPassword(param, BaseSuccess.class, new BaseCallBackLNT() {
                            public void onError(Exception e, String text) {
                                ToastUtil.showToast(ForgetPassWordActivity.this.mContext, text);
                            }

                            // The toast means the password was changed. The screen closes only on
                            // success, while an error leaves the form filled for another try.
                            public void onMsgComplete(Object obj, String text) {
                                ToastUtil.showToast(ForgetPassWordActivity.this.mContext, "密码修改成功");
                                ForgetPassWordActivity.this.finish();
                            }
                        });
                        return;
                    }
                    ToastUtil.showToastLong(this.mContext, "lntsdk_both_password_not_equal_error");
                } else {
                    ToastUtil.showToastLong(this.mContext, "lntsdk_sure_password_wrongful_error");
                }
            } else {
                ToastUtil.showToastLong(this.mContext, "lntsdk_password_wrongful_error");
            }
        } else {
            ToastUtil.showToastLong(this.mContext, "lntsdk_user_name_wrongful_error");
        }
    }

    /**
     * Called when the countdown ends. It re-enables the button and restores its label, which means
     * "get verification code".
     */
    public void onCancelTimerListener() {
        this.btnCheckCode.setEnabled(true);
        this.btnCheckCode.setText("获取验证码");
        this.btnCheckCode.invalidate();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(CPResourceUtil.getLayoutId(this, "lntsdk_activity_forget_pass_word"));
        initView();
        setListener();
    }

    /**
     * Stops a countdown started by getCheckCode. The null check covers a screen closed before any
     * code was requested.
     */
    protected void onDestroy() {
        if (this.mTimerTaskUtil != null) {
            this.mTimerTaskUtil.cancelTimer();
        }
        super.onDestroy();
    }

    /**
     * Called on each countdown tick. For example, time 25 gives "(25)后获取验证码", meaning a code can
     * be requested again after 25.
     */
    public void onTimerListener(int time) {
        this.btnCheckCode.setText("(" + time + ")后获取验证码");
    }
}
