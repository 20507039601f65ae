/*
 * Shows a login screen that either asks for a user name and password or, when started with a
 * remembered user, asks only for the password. It then checks the input, hashes the password and
 * sends it through the ILNTApi implementation. On success the returned user id, name, token and
 * phone are saved through GlobalValLNT and the user name through LNTReData, and the int field flag
 * picks what happens next: report back through the static login callbacks, open another screen, or
 * run a complaint or recharge helper. The activity then finishes, and finish() always clears both
 * static callbacks. getJsonString applies the same flag handling to a raw JSON reply for the
 * OnParserJsonListener interface.
 */
package com.evvonix.rechargelibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvonix.rechargelibrary.app.api.BaseCallBackLNT;
import com.evvonix.rechargelibrary.app.api.ILNTApi;
import com.evvonix.rechargelibrary.app.api.LNTApiImpl;
import com.evvonix.rechargelibrary.bean.apiParam.LoginParamLNT;
import com.evvonix.rechargelibrary.bean.apiResult.LoginResultLNT;
import com.evvonix.rechargelibrary.http.OnParserJsonListener;
import com.evvonix.rechargelibrary.impl.ComplaintQueryUtil;
import com.evvonix.rechargelibrary.impl.ComplaintUtil;
import com.evvonix.rechargelibrary.impl.LoginCallbackInterface;
import com.evvonix.rechargelibrary.impl.LoginCallbackInterfaceLNT;
import com.evvonix.rechargelibrary.impl.RechargeCallbackInterface;
import com.evvonix.rechargelibrary.impl.RechargeUtil;
import com.evvonix.rechargelibrary.impl.RegisterCallbackInterface;
import com.evvonix.rechargelibrary.impl.RegisterUtil;
import com.evvonix.rechargelibrary.pref.GlobalValLNT;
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

public class LoginActivity extends Activity implements OnParserJsonListener {

    /**
     * Static so a caller can set it before starting this activity; it is shared by every instance,
     * is only called with true after a successful login, and is set to null once called or when
     * the activity finishes.
     */
    public static LoginCallbackInterface loginInterface; // 回调登录状态
    /**
     * Variant that also receives token and phone; only the ILNTApi success path calls it, and
     * getJsonString never does.
     */
    public static LoginCallbackInterfaceLNT loginInterfacelnt; // 回调登录状态
    Context mContext;
    DialogWait mDialogWait; // 等待框
    /**
     * Name of the login in progress, kept so the asynchronous response handlers can store it and
     * pass it to the follow-up helpers.
     */
    String mLoginUserName;
    private EditText etLoginUserName; // 登录用户名称
    private EditText etLoginPass; // 登录密码
    private TextView tvForgetPassword; // 忘记密码
    private Button btnLogin; // 登录按钮
    private TextView text_userName; // 用户名
    private TextView text_qihuan; // 快速登陆切换
    private EditText etlogin_Pass;
    /**
     * Remembered user name from the starting Intent; it becomes the login name whenever the
     * quick-login layout is in use.
     */
    private String userName;
    /**
     * Value of the login_state extra; together with a non-empty userName it selects the
     * quick-login layout in initView.
     */
    private boolean loginType = false;
    private ImageView imgBreak;// 退出
    private TextView register;// 注册页面
    // 标记从哪个界面跳转过来 0 默认，1充值，2投诉，3投诉查询，4投诉回访,5余量查询
    int flag = 0;
    // 监听布尔标识 true 为布局1任务监听
    boolean login_type;
    // 需要跳转的界面id
    int view = -1;
    // 布局1
    LinearLayout layout_one;
    // 布局2
    LinearLayout layout_two;
    // 布局3
    LinearLayout layout_img;

    // 与服务器关联的SDK接口的实现
    private ILNTApi lntApi;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature and fullscreen flags are set before setContentView, because
        // requestWindowFeature must run before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The layout is looked up by resource name at runtime through CPResourceUtil, as are all
        // view ids in initView.
        setContentView(CPResourceUtil.getLayoutId(this,
                "lntsdk_activity_login"));
        // Views must be bound in initView before setListener attaches click handlers to them.
        initView();
        setListener();
    }

    /** 忘记密码界面跳转 */
    final void forgetPasswordUI() {
        // Uses mContext, which initView sets, so this only works after onCreate.
        Intent it = new Intent(mContext, ForgetPassWordActivity.class);
        startActivity(it);
    }

    /** 登录访问数据 */
    public static HashMap<String, Object> getParaments(String user, String pass) {
        HashMap<String, Object> hashmap = new HashMap<String, Object>();
        hashmap.put("name", user);
        // Only the digest goes into the map; the bytes come from the platform default charset, and
        // a null pass throws NullPointerException here.
        String password = MD5LNT.getMD5(pass.getBytes());
        hashmap.put("password", password);
        return hashmap;
    }

    /** 初始化 */
    private void initView() {
        // Set first because every resource lookup below uses it.
        mContext = this;
        mDialogWait = new DialogWait(this);
        mDialogWait.setTips("正在登录...");
        // 以xml文件保存数据
        LNTReData.mShared = getSharedPreferences("recharge_mac", MODE_PRIVATE);
        etLoginUserName = (EditText) findViewById(CPResourceUtil.getId(
                mContext, "person_et_login_user_name"));
        etLoginPass = (EditText) findViewById(CPResourceUtil.getId(mContext,
                "person_et_login_pass"));
        btnLogin = (Button) findViewById(CPResourceUtil.getId(mContext,
                "person_btn_login"));
        tvForgetPassword = (TextView) findViewById(CPResourceUtil.getId(
                mContext, "person_login_forget_pass"));
        // 布局1
        layout_one = (LinearLayout) findViewById(CPResourceUtil.getId(mContext,
                "login_layout_view_one"));
        // 布局2
        layout_two = (LinearLayout) findViewById(CPResourceUtil.getId(mContext,
                "login_layout_view_two"));
        // 布局3
        layout_img = (LinearLayout) findViewById(CPResourceUtil.getId(mContext,
                "login_layout_view_img"));
        // 用户名
        text_userName = (TextView) findViewById(CPResourceUtil.getId(mContext,
                "person_tv_login_msg"));
        // 切换账户
        text_qihuan = (TextView) findViewById(CPResourceUtil.getId(mContext,
                "person_login_qihuan"));
        // 第二种登陆密码
        etlogin_Pass = (EditText) findViewById(CPResourceUtil.getId(mContext,
                "login_editText_password"));
        // 退出
        imgBreak = (ImageView) findViewById(CPResourceUtil.getId(mContext,
                "lntsdk_login_break_image"));
        // 注册
        register = (TextView) findViewById(CPResourceUtil.getId(mContext,
                "lntsdk_login_register"));
        // Both extras are optional; a missing user_name gives null and a missing login_state gives
        // false, which leads to the full form.
        userName = getIntent().getStringExtra("user_name");
        loginType = getIntent().getBooleanExtra("login_state", false);
        // 如果用户名不为空,显示布局2 3
        if (loginType && !TextUtils.isEmpty(userName)) {
            // For example, user_name "abc" with login_state true shows "欢迎abc" and the quick form,
            // while login_state false or an empty name shows the full form.
            text_userName.setText("欢迎" + userName);
            layout_two.setVisibility(View.VISIBLE);
            layout_img.setVisibility(View.VISIBLE);
            text_qihuan.setVisibility(View.VISIBLE);
            layout_one.setVisibility(View.GONE);
            // With login_type false, login() takes the stored userName and the etlogin_Pass field
            // instead of the two full-form fields.
            login_type = false;
        } else {
            layout_two.setVisibility(View.GONE);
            layout_img.setVisibility(View.GONE);
            layout_one.setVisibility(View.VISIBLE);
            text_qihuan.setVisibility(View.GONE);
            login_type = true;
        }

        // 获取登录用户名，并显示
        GlobalValLNT gpv = GlobalValLNT.getGlobalVal(mContext);
        // Prefills the full form with the name saved by the last successful login, which
        // onMsgComplete stores through GlobalValLNT.setGlobalVal.
        String loginName = gpv.getLoginName();
        etLoginUserName.setText(loginName);

        // 取得与服务器关联的SDK接口的实现
        lntApi = new LNTApiImpl(mContext);
    }

    /** 登录，成功后按flag执行后续操作 */
    final void login() {
        // 判断网络是否建立
        boolean networkState = Verification.checkNetworkState(LoginActivity.this);
        // Checks run in a fixed order and stop at the first failure, each with its own toast:
        // network, empty user name, empty password, then the rule in Verification.checkPassword. A
        // request is sent only when all of them pass.
        if (networkState) {
            // 获得登录界面输入的用户名和密码
            String userName = "";
            String password = "";
            if (login_type) {
                // The user name is trimmed but the password is taken exactly as typed, so spaces
                // count as password characters.
                userName = etLoginUserName.getText().toString().trim();
                password = etLoginPass.getText().toString();
            } else {
                // 快速登陆
                userName = this.userName;
                password = etlogin_Pass.getText().toString();
            }

            // A true result from verificationData means the value is rejected, which is why true
            // leads to the error toast.
            boolean isTrueuserName = Verification.verificationData(userName);
            if (isTrueuserName) {
                ToastUtil.showToastLong(LoginActivity.this,
                        "lntsdk_user_name_null_error");
            } else {
                boolean isTruepass = Verification.verificationData(password);
                if (isTruepass) {
                    ToastUtil.showToastLong(LoginActivity.this,
                            "lntsdk_password_null_error");
                } else {
                    boolean isLenPass = Verification.checkPassword(mContext,
                            password);
                    // Here true means the password is accepted, the opposite sense from
                    // verificationData.
                    if (isLenPass) {
                        // The wait dialog stays up until a response handler dismisses it or the
                        // activity finishes.
                        mDialogWait.show();
                        // 记录登录用户名
                        mLoginUserName = userName;
                        // 登录请求

                        // 变更登录请求参数 LoginParamLNT
                        LoginParamLNT p = new LoginParamLNT();
                        p.setUsername(userName);
                        // Only the MD5LNT.GetMD5Code digest is sent and stored; no field keeps the
                        // plain password.
                        String tempPass = MD5LNT.GetMD5Code(password);
                        p.setPassword(tempPass);

                        // Final copy so the anonymous callback can capture it and save it with the
                        // session data.
                        final String encodePassword = tempPass;

                        // 调用与服务器交互的SDK核心接口
                        lntApi.userLogin(p, LoginResultLNT.class,
                                new BaseCallBackLNT() {

                                    // On a failed request the dialog closes and the message is
                                    // shown; the activity stays open so the user can retry.
                                    @Override
                                    public void onError(Exception e,
                                            String strMsg) {
                                        // 取消等待提示框
                                        if (mDialogWait.isShowing()) {
                                            mDialogWait.dismiss();
                                        }
                                        Toast.makeText(mContext, strMsg,
                                                Toast.LENGTH_LONG).show();
                                    }

                                    @Override
                                    public void onMsgComplete(Object result,
                                            String strMsg) {
                                        LoginResultLNT ls = (LoginResultLNT) result;
                                        final String userId = ls.getUserId();
                                        // Writes through LNTReData.mShared, which initView set, so
                                        // this keeps the name as it was entered.
                                        LNTReData.putString(
                                                "UserName",
                                                mLoginUserName);

                                        // 保存回传过来的信息

                                        GlobalValLNT gpv = new GlobalValLNT();
                                        // GlobalValLNT receives the name the server returned,
                                        // while LNTReData above holds the entered name.
                                        gpv.setLoginName(ls.getUsername());
                                        gpv.setPassword(encodePassword);
                                        gpv.setUserId(ls.getUserId());
                                        gpv.setToken(ls.getToken());
                                        gpv.setPhone(ls.getPhone());
                                        GlobalValLNT.setGlobalVal(gpv, mContext);

                                        // flag chooses the follow-up action; whichever branch
                                        // runs, the callback ends by finishing the activity.
                                        if (flag == 0) {
                                            // 取消等待提示框
                                            if (mDialogWait.isShowing()) {
                                                mDialogWait.dismiss();
                                            }

                                            // Each callback is cleared right after it fires, so it
                                            // is called at most once.
                                            if (loginInterface != null) {
                                                // 返回登录状态
                                                loginInterface.onLoginState(
                                                        true, userId,
                                                        ls.getUsername());
                                                // 把loginInterface设为初值
                                                loginInterface = null;
                                            }
                                            if (loginInterfacelnt != null) {
                                                // 返回登录状态
                                                loginInterfacelnt
                                                        .onLoginState(
                                                                true,
                                                                userId,
                                                                ls.getUsername(),
                                                                ls.getToken(),
                                                                ls.getPhone());
                                                loginInterfacelnt = null;
                                            }
                                        } else if (flag == 1) {
                                            // 1充值
                                            Intent intent = new Intent();
                                            intent.setClassName("", "");
                                            // view is sent as text, so an unset view arrives as
                                            // "-1"; connect_type is whatever LNTReData holds at
                                            // this moment.
                                            intent.putExtra("view",
                                                    String.valueOf(view));
                                            intent.putExtra("connect_type",
                                                    LNTReData.connect_type);
                                            startActivity(intent);
                                        } else if (flag == 2) {
                                            // 2投诉
                                            Intent it = new Intent();
                                            it.setClassName("", "");
                                            startActivity(it);
                                        } else if (flag == 3) {
                                            // 3投诉查询
                                            ComplaintQueryUtil.ComplaintQuery(
                                                    LoginActivity.this,
                                                    mLoginUserName);
                                        } else if (flag == 4) {
                                            // 4投诉回访
                                            ComplaintUtil.Complaint(
                                                    LoginActivity.this,
                                                    mLoginUserName);
                                        } else if (flag == 5) {
                                            // 5余量查询
                                            RechargeUtil.recharge(
                                                    LoginActivity.this, 202,
                                                    mLoginUserName, "",
                                                    new RechargeCallbackInterface() {

                                                        @Override
                                                        public void onSuccess(
                                                                String result) {
                                                            // Both outcomes only appear as a long toast through
                                                            // showToast; no result reaches the login callbacks.
                                                            showToast(result);
                                                        }

                                                        @Override
                                                        public void onFail(
                                                                String result) {
                                                            showToast(result);
                                                        }
                                                    });
                                        }
                                        // Runs for every flag; finish() also nulls both static
                                        // callbacks, so any callback not called above is dropped
                                        // without being told of the result.
                                        LoginActivity.this.finish();
                                    }
                                });
                    } else {
                        ToastUtil.showToastLong(LoginActivity.this,
                                "lntsdk_password_wrongful_error");
                    }
                }
            }
        } else {
            ToastUtil.showToastLong(LoginActivity.this,
                    "lntsdk_net_work_not_use");
        }
    }

    /** 监听设置 */
    private void setListener() {
        /** 登录界面点击 */
        btnLogin.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // All validation and the request happen in login(), so repeated taps each start
                // their own check and request.
                login();
            }
        });
        /** 忘记密码点击 */
        tvForgetPassword.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                forgetPasswordUI();
            }
        });
        /** 快捷切换登录账号监听 */
        text_qihuan.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Switching to the full form only changes visibility and login_type; userName is
                // left unchanged, but login() ignores it while login_type is true.
                layout_two.setVisibility(View.GONE);
                layout_img.setVisibility(View.GONE);
                text_qihuan.setVisibility(View.GONE);
                layout_one.setVisibility(View.VISIBLE);
                login_type = true;
            }
        });
        /** 登录界面返回 */
        imgBreak.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closing here goes through the overridden finish(), so the callbacks are cleared
                // without being told of any login result.
                finish();
            }
        });
        /** 登录界面注册 */
        register.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The registration callback does nothing, so after registering the user stays on
                // this screen and must log in.
                RegisterUtil.register(mContext,
                        new RegisterCallbackInterface() {

                            @Override
                            public void onRegisterState() {
                                // 注册完成后不做处理
                            }
                        });
            }
        });
    }

    /** 显示信息提示 */
    final void showToast(String result) {
        // Uses the activity context, and Toast.LENGTH_LONG matches the other messages on this
        // screen.
        Toast.makeText(LoginActivity.this, result, Toast.LENGTH_LONG).show();
    }

    @Override
    public void finish() {
        // Clearing the statics here covers every exit path: the back button, the close image and a
        // successful login.
        super.finish();
        if (loginInterface != null) {
            loginInterface = null;
        }
        if (loginInterfacelnt != null) {
            loginInterfacelnt = null;
        }

    }

    @Override
    public void getJsonString(JSONObject json) {
        try {
            // The reply carries two codes: an outer one read by JsonUtil.getResultCode and an
            // inner "code" field in the body. The login succeeds only when both are 0; for
            // example, outer 0 with inner 1 shows the body's message field.
            int code = JsonUtil.getResultCode(json);
            if (code == 0) {
                JSONObject resultBody = JsonUtil.getResultBody(json);
                Log.i("LNT", "LoginActivity json = " + resultBody);
                // A null body ends handling with no message and the dialog still shown.
                if (resultBody != null) {

                    int retCode = resultBody.getInt("code");
                    if (retCode == 0) {
                        // 登录成功

                        String userId = resultBody.getString("userId");
                        // 保存登录用户名
                        LNTReData.putString("UserName",
                                mLoginUserName);

                        // Same flag dispatch as the ILNTApi success path, except that only
                        // loginInterface is notified and it receives the entered name rather than
                        // a value from the server.
                        if (flag == 0) {
                            // 取消等待提示框
                            if (mDialogWait.isShowing()) {
                                mDialogWait.dismiss();
                            }

                            if (loginInterface != null) {
                                // 返回登录状态
                                loginInterface.onLoginState(true, userId,
                                        mLoginUserName);
                                // 把loginInterface设为初值
                                loginInterface = null;
                            }
                        } else if (flag == 1) {
                            // 1充值
                            Intent intent = new Intent();
                            intent.setClassName("", "");
                            intent.putExtra("view", String.valueOf(view));
                            intent.putExtra("connect_type",
                                    LNTReData.connect_type);
                            startActivity(intent);
                        } else if (flag == 2) {
                            // 2投诉
                            Intent it = new Intent();
                            it.setClassName("", "");
                            startActivity(it);
                        } else if (flag == 3) {
                            // 3投诉查询
                            ComplaintQueryUtil
                                    .ComplaintQuery(this, mLoginUserName);
                        } else if (flag == 4) {
                            // 4投诉回访
                            ComplaintUtil.Complaint(this, mLoginUserName);
                        } else if (flag == 5) {
                            // 5余量查询
                            RechargeUtil.recharge(this, 202, mLoginUserName, "",
                                    new RechargeCallbackInterface() {

                                        @Override
                                        public void onSuccess(String result) {
                                            showToast(result);
                                        }

                                        @Override
                                        public void onFail(String result) {
                                            showToast(result);
                                        }
                                    });
                        }

                        LoginActivity.this.finish();
                    } else {
                        // 取消等待提示框
                        if (mDialogWait.isShowing()) {
                            mDialogWait.dismiss();
                        }
                        // Server-supplied text; a missing message field throws JSONException
                        // before the toast.
                        String message = resultBody.getString("message");
                        Toast.makeText(LoginActivity.this, message,
                                Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                // Outer failure shows JsonUtil's message for the whole reply rather than the
                // body's message.
                String resultMsg = JsonUtil.getResultMessage(json);
                Toast.makeText(LoginActivity.this, resultMsg, Toast.LENGTH_LONG).show();

            }
        } catch (JSONException e) {
            // Parse errors are only printed; no toast is shown and the user gets no feedback.
            e.printStackTrace();
        }
    }

    /**
     * Failure path of OnParserJsonListener: only the wait dialog is closed and no message is
     * shown, so the user may try again.
     */
    @Override
    public void getJsonStringFail() {
        // 取消等待提示框
        if (mDialogWait.isShowing()) {
            mDialogWait.dismiss();
        }
    }

}
