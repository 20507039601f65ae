/*
 * Runs a card recharge screen: the user picks an amount, the activity checks payment-control
 * state, asks the server for a recharge, and later sends the server's command batches to the card
 * over NFC or another link, checking each card reply against an expected value. Each network call
 * first puts its request body in LNTReData.post_input[0], and several flows also set message_type,
 * then call LNTReHttpClient.post_connect with mHandler and a tag string. NFC work needs
 * LNTReData.nfc, which onNewIntent creates when a tag is found, and tc_byte plus LNTReData.tc_log,
 * which sendTransmission sets up. nfcSend, nfcSendRecharInit and nfcSendRecharInitBusiness write
 * card replies into tc_log, and compareValue and compareNfcValue then read them. Much of the state
 * lives in static LNTReData fields such as cz_cost, bcOrderNumber and the order-count preferences,
 * so other screens see the same values.
 */
package com.evvonix.rechargelibrary;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.evvonix.nfclibrary.NfcLogicalNo;
import com.evvonix.rechargelibrary.adapter.ListViewsAdapter;
import com.evvonix.rechargelibrary.app.api.BaseApiCallBack;
import com.evvonix.rechargelibrary.app.api.ILNTApi;
import com.evvonix.rechargelibrary.app.api.LNTApiImpl;
import com.evvonix.rechargelibrary.bean.BaseSuccess;
import com.evvonix.rechargelibrary.bean.apiParam.CpuBean;
import com.evvonix.rechargelibrary.bean.apiParam.QueryChargeRateTipsParam;
import com.evvonix.rechargelibrary.entity.OrderQuery;
import com.evvonix.rechargelibrary.http.LNTReHttpClient;
import com.evvonix.rechargelibrary.util.AppUtilLNT;
import com.evvonix.rechargelibrary.util.CPResourceUtil;
import com.evvonix.rechargelibrary.util.ConnectImplUtil;
import com.evvonix.rechargelibrary.util.JsonUtil;
import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.util.LntCzPacketAnalyze;
import com.evvonix.rechargelibrary.util.LntNfc;
import com.evvonix.rechargelibrary.util.NFCUtil;
import com.evvonix.rechargelibrary.util.PayControl;
import com.evvonix.rechargelibrary.util.PowerUtil;
import com.evvonix.rechargelibrary.util.StringUtilLNT;
import com.evvonix.rechargelibrary.util.ToastUtil;
import com.evvonix.rechargelibrary.util.Verification;
import com.evvonix.rechargelibrary.view.DialogCollections;
import com.evvonix.rechargelibrary.view.DialogListener;
import com.evvonix.rechargelibrary.view.DialogView;
import com.evvonix.rechargelibrary.view.DialogWaitNfc;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import com.evvonix.rechargelibrary.impl.RechargeUtil;

/**
 * Holds per-screen state only; amounts, order ids, card numbers and the NFC session sit in static
 * LNTReData fields shared with other classes.
 */
public class RechargeActivity extends Activity {
    /**
     * 主页面下方弹框
     */
    DialogView mDialogView;
    /**
     * 充值校验弹框
     */
    DialogView mReComfirmView;
    /**
     * Confirmation dialog that many flows reuse: each caller sets new text, button label and
     * listener before showing it, so only the last listener set is active. showToast and
     * showToastString stay silent while it is showing.
     */
    DialogCollections mDialogShConnect;
    /**
     * 手机连接设备
     */
    ConnectImplUtil mConnectImplUtil;

    /**
     * Set only when init finds NFC supported and switched on; onResume uses it as the signal to
     * enable foreground dispatch.
     */
    private NfcAdapter mNfcAdapter;
    // 检测nfc
    private NFCUtil mNfcUtil;
    /**
     * Built together with mNfcAdapter in init, so it is non-null exactly when mNfcAdapter is
     * non-null.
     */
    private PendingIntent mPendingIntent;
    /**
     * Copied from the "orderNumber" extra in onCreate, and at the same moment into
     * LNTReData.bcOrderNumber, which the back image clears after use.
     */
    String bcOrderNumber;

    /**
     * 充值指令前缀
     */
    public static final String RECHARGE_KEY = "8052";
    /**
     * Request code that onActivityResult answers; results under any other code are ignored.
     */
    protected static final int REQUEST_CODE = 100;
    byte[] result;
    // 当前发送的报文序号
    int message_content;
    /**
     * Wait dialog with a progress bar, shown by connectTypeDialogShow and showDialogBar and closed
     * by connectTypeDialogDismiss.
     */
    DialogWaitNfc mDialogWaitNfc;
    // 发送给卡片的报文
    byte[][] tc_byte;
    /**
     * 连接方式标记，201 为 NFC
     */
    int connection_type;
    // 请求工具
    LNTReHttpClient mLNTReHttpClient;
    // 充值金额选择
    private Spinner mSpinner;
    // 充值提示
    private TextView lntsdk_hint_one;
    private TextView lntsdk_hint_two;
    private TextView lntsdk_hint_three;
    // 金额提交
    private Button mButton;
    private ImageView lntsdk_recharge_break_image;
    /**
     * Result of PayControl.checkUpdateInfo in sendRequest; no recharge request is sent while it is
     * false.
     */
    public boolean checkPayControl = false;
    /**
     * Filled from LNTReData.userid in onCreate and put into the {"userid":...} JSON of every
     * request body built here.
     */
    String username = "";
    List<Map<String, Object>> list_inv;
    ListViewsAdapter listViewAdapter;
    ListView bc_list;
    int content = 1;
    /**
     * 充值后校验余额的读卡指令
     */
    private static final byte[] reConfirm1 = {(byte) 0x00, (byte) 0xA4,
            (byte) 0x00, (byte) 0x00, (byte) 0x02, (byte) 0xDD, (byte) 0xF1};
    /**
     * The three reads run in the order setBalanceReader returns them; only the reply to the last
     * one is kept as a balance by nfcSendReConfirm.
     */
    private static final byte[] reConfirm2 = {(byte) 0x00, (byte) 0xA4,
            (byte) 0x00, (byte) 0x00, (byte) 0x02, (byte) 0xAD, (byte) 0xF3};
    private static final byte[] reConfirm3 = {(byte) 0x80, (byte) 0x5C,
            (byte) 0x00, (byte) 0x02, (byte) 0x04};
    /**
     * Set to "pay_success" just before the complaint dialog is shown; that dialog's recharge
     * callback queries the order only when it still holds that value.
     */
    String recharge_jd = "";
    /**
     * Read and reset by startConfirmActivity; no code here sets it to true, and onDestroy clears
     * it as well.
     */
    boolean rechargeSuccess = false;
    /**
     * Set by rechargeSuccess() before it opens the result screen; startConfirmActivity reports
     * success only when rechargeSuccess is true and this is false.
     */
    boolean submitSuccess = false;
    // 当前请求类型
    static String message_type;
    /**
     * Replaced by the order passed to orderPaySuccess; cz_cost is read from its charge amount.
     */
    OrderQuery orderQuery;

    private ILNTApi lntApi;
    /**
     * Cache of sent command and card reply pairs, rebuilt by each nfcSendRecharInitBusiness call
     * and searched by getCpuBeanBySend.
     */
    private List<CpuBean> mCpuList;
    /**
     * Hex strings of the replies to the "805C" commands, kept before the recharge (lastBalance)
     * and after it (finishBalance); compareTransactionNo reads their first eight hex digits.
     */
    String[] order_recharge_toreader_json;
    String view_type;
    private String finishBalance;
    private String lastBalance;
    /**
     * Guard in startConfirmActivity so the result screen opens only once per activity even if
     * several flows finish.
     */
    private boolean isShowConfirm = false;
    boolean isLastStep = false;
    ImageView mImageView;
    private LinearLayout view_bc;
    private LinearLayout view_cz;

    /**
     * Set to this in onCreate and cleared in onDestroy; dialogs and click handlers check it for
     * null so they do nothing after the activity is destroyed.
     */
    Activity mActivity;// 声明本activity

    /**
     * 根据发送的指令，查找已缓存的对应应答
     */
    private CpuBean getCpuBeanBySend(String paramString) {
        // An empty command never matches, so the loop runs only for a real command string.
        if ((StringUtilLNT.isEmpty(paramString))) {
            return null;
        }
        if ((this.mCpuList != null) && (this.mCpuList.size() > 0)) {
            int i = 0;
            // Linear scan that returns the first entry whose getZ02() equals the command and that
            // has a non-empty getZ06() and a non-null stored reply; entries missing either are
            // passed over, so a later duplicate can still match.
            while (i < this.mCpuList.size()) {
                if ((paramString.equals(this.mCpuList.get(i).getZ02()))
                        && (!StringUtilLNT.isEmpty(this.mCpuList.get(i).getZ06()))
                        && (this.mCpuList.get(i).getResult() != null)) {
                    return this.mCpuList.get(i);
                }
                i += 1;
            }
        }
        return null;
    }

    private void init() {
        // Resource ids below are looked up by name through getIdentifier in this app's package, so
        // the layout must define these exact names; a missing name yields id 0 and a null view.
        lntApi = new LNTApiImpl(mActivity);
        mSpinner = (Spinner) findViewById(getResources().getIdentifier("lntsdk_spinner1", "id", getPackageName()));
        mButton = (Button) findViewById(getResources().getIdentifier("lntsdk_btn_lnt_recharge", "id", getPackageName()));
        mImageView = (ImageView) findViewById(getResources().getIdentifier("lntsdk_progress_imageview", "id", getPackageName()));
        lntsdk_recharge_break_image = (ImageView) findViewById(getResources().getIdentifier("lntsdk_recharge_break_image", "id", getPackageName()));
        //追加布局
        view_bc = (LinearLayout) findViewById(getResources().getIdentifier("lntsdk_view_bc", "id", getPackageName()));
        view_cz = (LinearLayout) findViewById(getResources().getIdentifier("lntsdk_view_cz", "id", getPackageName()));
        bc_list = (ListView) findViewById(getResources().getIdentifier("lntsdk_bc_list", "id", getPackageName()));
        //提示文字
        lntsdk_hint_one = (TextView) findViewById(getResources().getIdentifier("lntsdk_hint_one", "id", getPackageName()));
        lntsdk_hint_two = (TextView) findViewById(getResources().getIdentifier("lntsdk_hint_two", "id", getPackageName()));
        lntsdk_hint_three = (TextView) findViewById(getResources().getIdentifier("lntsdk_hint_three", "id", getPackageName()));

        // 初始化判决标记位
        LNTReData.isFirst = false;
        mNfcUtil = new NFCUtil(this);
        // The NFC adapter and pending intent are set only when the type is NFC, the device
        // supports it and it is on; in the other two NFC cases only a toast is shown, and later
        // NFC steps find no adapter.
        if (connection_type == RechargeUtil.NFC) {
            if (mNfcUtil.isSupportNFCFunction()) {
                if (!mNfcUtil.isNFCFFunctionOpen()) {
                    showToast("lntsdk_recharge_open_nfc");// 现在未打开NFC 功能 ，请到NFC功能界面打开
                } else {
                    mNfcAdapter = mNfcUtil.getNfcAdapter();
                    // 创建一个PendingIntent对象，以便Android系统能够在扫描到nfc标签时，
                    // 将我们的程序激活
                    mPendingIntent = mNfcUtil.getmPendingIntent(this
                            .getClass());
                }
            } else {
                showToast("lntsdk_no_nfc");// 不支持NFC功能
            }
        }
        // 主页面底部显示框
        int please = getResources().getIdentifier("lntsdk_please", "drawable",
                getPackageName());

        // Both DialogView instances share the same drawable and differ only in their text.
        mDialogView = new DialogView(this, please, "请把卡片放在感应区！");
        // 校验充值时提示重新贴卡
        mReComfirmView = new DialogView(this, please, "正在校验充值,请重新贴卡！");
        // 提交充值中弹出，提示用户不要移开卡片
        int wait = getResources().getIdentifier("lntsdk_loading_blue", "anim",
                getPackageName());
        mDialogWaitNfc = new DialogWaitNfc(this, wait, "正在充值请勿移开卡片！");
        mDialogShConnect = new DialogCollections(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView, which is why the window setup comes
        // first here.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(getResources().getIdentifier("lntsdk_activity_recharge", "layout", getPackageName()));

        Intent intent = getIntent();
        //connection_type 蓝牙或nfc连接
        connection_type = intent.getIntExtra("connection_type", 0);
        //view_type 页面类型，add_recharge 为追加充值
        view_type = intent.getStringExtra("type");
        //追加充值订单号
        bcOrderNumber = LNTReData.bcOrderNumber = intent.getStringExtra("orderNumber");
        checkPayControl = false;
        mLNTReHttpClient = new LNTReHttpClient();
        mConnectImplUtil = new ConnectImplUtil();
        // mActivity is assigned before init(), because init passes it to LNTApiImpl.
        mActivity = this;
        username = LNTReData.userid;
        // init() must come before setListener(), which attaches listeners to views that init looks
        // up.
        init();
        setListener();
        viewType(view_type);
    }

    /**
     * 点击事件
     */
    private void setListener() {
        mButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The toast only warns; the click still goes on to queryPayControlVersion even
                // with NFC switched off.
                if (connection_type == RechargeUtil.NFC) {
                    if (!mNfcUtil.isNFCFFunctionOpen()) {
                        showToast("lntsdk_recharge_open_nfc");// 请打开NFC功能
                    }
                }
                // 处理支付控制
                LNTReData.LntLog("LNT", "进行支付控制==============");
                //查询支付控制版本号
                queryPayControlVersion();
            }
        });

        lntsdk_recharge_break_image
                .setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        if (mActivity != null) {
                            // A pending supplementary order is reported with the "3" value under
                            // the "order_update" tag, and the number is cleared so the update is
                            // sent only once; the screen then finishes without waiting for the
                            // reply.
                            if (!StringUtilLNT.isEmpty(LNTReData.bcOrderNumber)) {
                                LNTReData.post_input[0] = LntCzPacketAnalyze
                                        .order_update(new String[]{
                                                "3", LNTReData.bcOrderNumber});
                                mLNTReHttpClient.post_connect(mActivity,
                                        mHandler, "order_update");
                                LNTReData.bcOrderNumber = "";
                            }
                            // Every branch below ends in finish(); the nested checks differ only
                            // in whether the NFC cancel toast is shown.
                            if (connection_type == RechargeUtil.NFC) {
                                if (mNfcUtil.isSupportNFCFunction()) {
                                    if (!mNfcUtil.isNFCFFunctionOpen()) {
                                        showToast("lntsdk_recharge_cancel_nfc");
                                    }
                                    finish();
                                } else {
                                    finish();
                                }
                            } else {
                                finish();
                            }
                        }
                    }

                });

    }

    /**
     * 查询充值倍率提示，仅 NFC 方式且非追加充值时查询
     */
    private void getChargeRateTips(String oldRequest) {
        // Nothing is queried for non-NFC types or for the "add_recharge" page type.
        if (connection_type == RechargeUtil.NFC) {
            if ((oldRequest != null) && (oldRequest.equals("add_recharge"))) {
                return;
            } else {
                QueryChargeRateTipsParam param = new QueryChargeRateTipsParam();
                param.setPhonebrand(AppUtilLNT.getBrand(mActivity));
                if (connection_type == RechargeUtil.NFC) {
                    param.setConnecttype("2");
                } else {
                    param.setConnecttype("3");
                }
                lntApi.queryChargeRateTips(param, BaseSuccess.class, new BaseApiCallBack<BaseSuccess>() {
                    @Override
                    public void onSuccess(BaseSuccess o) {
                        // The response text is Base64-decoded and parsed as JSON; the dialog opens
                        // only when Display is exactly "Y" and Content is non-empty, with each
                        // "<br>" turned into a newline, so "a<br>b" shows as two lines.
                        String base64Decoder = StringUtilLNT.base64Decoder(o.getText());
                        Map<String, String> param = JsonUtil.parse(base64Decoder);
                        String content = param.get("Content");
                        String display = param.get("Display");
                        if ((display != null) && !display.equals("")
                                && display.equals("Y")
                                && (content != null)
                                && !content.equals("")) {
                            String context = content.replace("<br>",
                                    "\n");
                            showDialogChargeRate(context);
                        }
                    }

                    // Failures are ignored, so the rate tip is skipped silently.
                    @Override
                    public void onFault(Exception e, String status, String code, String message) {
                    }
                });
            }
        }


    }

    /**
     * 初始化view 充值显示
     */
    private void viewType(String viewType) {
        // 显示充值弹框
        if ((viewType != null) && (viewType.equals("add_recharge"))) {
            getAddRechargeList();
        } else {
            view_bc.setVisibility(View.GONE);
            view_cz.setVisibility(View.VISIBLE);
        }
        // Types matching neither branch leave the hint texts as the layout defines them.
        if ((connection_type == RechargeUtil.NFC)) {
            //nfc充值
            lntsdk_hint_one.setText(getResources().getIdentifier("lntsdk_nfc_recharge_hint_one", "string", getPackageName()));
            lntsdk_hint_two.setText(getResources().getIdentifier("lntsdk_nfc_recharge_hint_two", "string", getPackageName()));
            lntsdk_hint_three.setVisibility(View.VISIBLE);
            // The link has an empty href; the listener on the whole TextView opens
            // AnnouncementActivity with bean "nfcmodel" instead.
            lntsdk_hint_three.setText(Html.fromHtml("3、NFC充值支持手机型号说明(<a href=\"\">点击查看</a>)"));
            lntsdk_hint_three.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(RechargeActivity.this, AnnouncementActivity.class);
                    intent.putExtra("bean", "nfcmodel");
                    startActivity(intent);
                }
            });

        } else if ((connection_type == RechargeUtil.BLUETOOTH) || (connection_type == RechargeUtil.WATCH)) {
            //蓝牙充值
            lntsdk_hint_one.setText(getResources().getIdentifier("lntsdk_bluetooth_recharge_hint_one", "string", getPackageName()));
            lntsdk_hint_two.setText(getResources().getIdentifier("lntsdk_bluetooth_recharge_hint_two", "string", getPackageName()));
            lntsdk_hint_three.setVisibility(View.GONE);
        }

    }

    /**
     * 追加充值订单信息
     */
    final void getAddRechargeList() {
        String charge = getResources().getString(CPResourceUtil.getStringId(this, "lntsdk_now_query"));
        // Shows the wait dialog first, then sets message_type to "query_order" so the reply to the
        // "order_recharge" post can be identified; the APPLogin body carries the value "2".
        connectTypeDialogShow(charge);
        message_type = "query_order";
        view_bc.setVisibility(View.VISIBLE);
        view_cz.setVisibility(View.GONE);
        LNTReData.post_input[0] = LntCzPacketAnalyze.APPLogin(new String[]{
                LNTReData.platform, "{\"userid\":\"" + username + "\"}", "2"});
        mLNTReHttpClient.post_connect(this, mHandler, "order_recharge");

    }

    /**
     * 跳转到连接页面
     */
    final void connect_activity(int connection_type) {
        // Passes the current connection type on and finishes this screen, so going back does not
        // return here.
        Intent intent = new Intent(RechargeActivity.this,
                ConnectionActivity.class);
        intent.putExtra("connection_type", connection_type);
        startActivity(intent);
        finish();
    }

    /**
     * 查询支付控制版本号
     */
    final void queryPayControlVersion() {
        // Asks the server only when no version is cached; the reply goes to mHandler under
        // "paycontrol_query". With a cached version the amount is submitted directly.
        if (TextUtils.isEmpty(LNTReData.paycontrol_version)) {
            connectTypeDialogShow("");
            LNTReData.post_input[0] = LntCzPacketAnalyze
                    .PayControl_Query(new String[]{"2"});
            mLNTReHttpClient
                    .post_connect(this, mHandler, "paycontrol_query");
        } else {
            sendRequest();
        }
    }

    // 充值金额确认
    final void sendRequest() {
        // 提交金额时检查支付控制版本
        checkPayControl = new PayControl(this)
                .checkUpdateInfo("com.lingnanpass.pay");
        if (checkPayControl) {
            // 保存充值金额。以“分”为单位
            LNTReData.cz_cost = (int) (Double.parseDouble(mSpinner
                    .getSelectedItem().toString()) * 100);
            if (LNTReData.cz_cost != 0) {
                String charge = getResources().getString(CPResourceUtil.getStringId(this, "lntsdk_now_recharge"));
                connectTypeDialogShow(charge);
                message_type = "recharge_request";
                System.out.println(message_type);
                // The APPLogin body for "recharge_request" uses value "4" and also carries the
                // package name, app digest and signature from LNTReData.
                LNTReData.post_input[0] = LntCzPacketAnalyze
                        .APPLogin(new String[]{LNTReData.platform,
                                "{\"userid\":\"" + username + "\"}", "4",
                                LNTReData.packagename, LNTReData.appmd5,
                                LNTReData.sign});
                mImageView.setImageResource(getResources().getIdentifier("lntsdk_wallet_num3", "drawable", getPackageName()));
                mLNTReHttpClient
                        .post_connect(this, mHandler, "recharge_request");
            }
        }

    }

    /**
     * 将报文转换为指令并发送第一条
     */
    final void sendTransmission(String[] post_json) {
        // tc_log is sized to the command count so each reply has a slot at the same index as its
        // command; post_json must produce at least one command, or tc_byte[0] below fails.
        tc_byte = LntCzPacketAnalyze.tore2byte(post_json);
        LNTReData.tc_log = new String[tc_byte.length];
        // 初始化行、个数计数值
        message_content = 0;
        // Both counters restart at zero so the step index begins at the first command; only
        // tc_byte[0] is sent here.
        LNTReData.tc_byte_tab = 0;
        LNTReData.LntLog(
                "LNT",
                "send: " + message_content + "     "
                        + tc_byte.length + "  "
                        + LNTReData.formatBytes(tc_byte[message_content]));

        //发送指令
        PowerUtil.Transmission(tc_byte[0], mHandler,
                mActivity, this, "", 0);
    }

    /**
     * 进度条
     */
    private void showDialogBar(String statue) {
        // Any type above LINKLOVE gets the same "please wait" suffix as Bluetooth; a type matching
        // no branch shows no progress bar.
        if ((connection_type == RechargeUtil.BLUETOOTH) || (connection_type == RechargeUtil.LINKLOVE)
                || ( connection_type > RechargeUtil.LINKLOVE)) {
            mDialogWaitNfc.showProgressBar(statue + "请稍候...");
        } else if (connection_type == RechargeUtil.NFC) {
            mDialogWaitNfc.showProgressBar(statue + "请勿移开卡片");
        } else if ((connection_type == RechargeUtil.WATCH) || (connection_type == RechargeUtil.OMA)) {
            mDialogWaitNfc.showProgressBar(statue + "请稍候...");
        }
    }

    /**
     * Same type-to-suffix choice as showDialogBar, but opens the plain wait dialog instead of the
     * progress bar; for NFC the suffix asks the user not to move the card.
     */
    final void connectTypeDialogShow(String statue) {
        if ((connection_type == RechargeUtil.BLUETOOTH) || (connection_type == RechargeUtil.LINKLOVE)
                || ( connection_type > RechargeUtil.LINKLOVE)) {
            mDialogWaitNfc.dialogShow(statue + "请稍候...");
        } else if (connection_type == RechargeUtil.NFC) {
            mDialogWaitNfc.dialogShow(statue + "请勿移开卡片");
        } else if ((connection_type == RechargeUtil.WATCH) || (connection_type == RechargeUtil.OMA)) {
            mDialogWaitNfc.dialogShow(statue + "请稍候...");
        }

    }

    /**
     * dialog关闭
     */

    final void connectTypeDialogDismiss() {
        // Does nothing when the dialog is not showing, so any flow may call it more than once.
        if (mDialogWaitNfc.isShowing()) {
            mDialogWaitNfc.dismiss();
        }
    }

    /**
     * 发送充值初始化报文，已缓存应答的指令直接使用缓存
     */
    final boolean nfcSendRecharInit(int tc_length) {
        // tc_byte, LNTReData.tc_log and LNTReData.expect_return must each have at least tc_length
        // entries, and each expected value must be at least one character, because substring drops
        // its last character.
        boolean rech = false;
        String send = "";
        String respnse = "";
        StringBuffer sBuffer = new StringBuffer("");
        byte[] tcControl = null;
        for (int i = 0; i < tc_length; i++) {
            send = LNTReData.formatBytes(tc_byte[i]);
            LNTReData.LntLog("NFC", "send " + i + " = " + send);
            String strExpect = LNTReData.expect_return[i];
            LNTReData.LntLog(
                    "NFC",
                    "expect " + i + " = "
                            + strExpect.substring(0, strExpect.length() - 1));
            // A command already answered during nfcSendRecharInitBusiness is not sent to the card
            // again; its cached reply is reused as if the card had answered.
            CpuBean mCpuBean = getCpuBeanBySend(send);
            if (mCpuBean == null) {
                tcControl = LNTReData.nfc.LntNfctransceive(tc_byte[i]);
            } else {
                tcControl = mCpuBean.getResult();
                sBuffer.append(i);
                sBuffer.append(":");
                sBuffer.append(mCpuBean.getZ02());
                sBuffer.append(";\n");
            }
            respnse = LNTReData.formatBytes(tcControl);
            LNTReData.LntLog("NFC", "result " + i + " = " + respnse);
            // Every reply is stored in tc_log either way; a "6900" reply also shows the keep-card
            // toast, at most once per batch because of the rech flag.
            if (!respnse.equals("6900")) {
                LNTReData.tc_log[i] = respnse;
            } else if (respnse.equals("6900")) {
                LNTReData.tc_log[i] = respnse;
                if (!rech) {
                    String tipStr = "充值过程中请不要移开卡片";
                    Toast.makeText(RechargeActivity.this, tipStr,
                            Toast.LENGTH_LONG).show();
                    rech = true;
                }
            }
        }
        // Returns true in every case; success is judged afterwards from tc_log, not from this
        // value.
        return true;
    }

    /**
     * 发送充值初始化报文并缓存应答，记录充值前余额
     */
    final boolean nfcSendRecharInitBusiness(int tc_length) {
        boolean rech = false;
        int i = 0;
        String send = "";
        String respnse = "";
        byte[] tcControl = null;
        // The cache is rebuilt on each call, so replies from an earlier card session are never
        // reused.
        mCpuList = new ArrayList<CpuBean>();
        while (i < tc_length) {
            send = LNTReData.formatBytes(tc_byte[i]);
            LNTReData.LntLog("NFC", "send " + i + " = " + send);
            String strExpect = LNTReData.expect_return[i];
            LNTReData.LntLog(
                    "NFC",
                    "expect " + i + " = "
                            + strExpect.substring(0, strExpect.length() - 1));
            tcControl = LNTReData.nfc.LntNfctransceive(tc_byte[i]);
            respnse = LNTReData.formatBytes(tcControl);
            // Commands starting with "0084" are left out of the cache, so getCpuBeanBySend never
            // finds them and they always go to the card again.
            if (!(StringUtilLNT.isEmpty(send))
                    && !(send.startsWith("0084"))) {
                mCpuList.add(new CpuBean(send, respnse, tc_byte[i],
                        tcControl));
            }
            // The reply to an "805C" command is kept as the balance before recharge; matching
            // ignores case in the command, and a later "805C" reply overwrites an earlier one.
            if (!(StringUtilLNT.isEmpty(send))
                    && send.toUpperCase().startsWith("805C")) {
                lastBalance = respnse;
            }
            LNTReData.LntLog("NFC", "result " + i + " = " + respnse);
            if (!respnse.equals("6900")) {
                LNTReData.tc_log[i] = respnse;
            } else if (respnse.equals("6900")) {
                LNTReData.tc_log[i] = respnse;
                if (!rech) {
                    String tipStr = "充值过程中请不要移开卡片";
                    Toast.makeText(RechargeActivity.this, tipStr,
                            Toast.LENGTH_LONG).show();
                    rech = true;
                }
            }
            i++;
        }
        return true;
    }

    /**
     * nfc 发送充值报文
     */
    final boolean nfcSend(int tc_length) {
        boolean rech = false;
        String respnse = "";
        byte[] tcControl = null;

        // Sends every command straight to the card, in order, with no cache lookup; like the init
        // variants it returns true and leaves judging to compareValue.
        for (int i = 0; i < tc_length; i++) {

            LNTReData.LntLog("NFC",
                    "send " + i + " = " + LNTReData.formatBytes(tc_byte[i]));
            String strExpect = LNTReData.expect_return[i];
            LNTReData.LntLog(
                    "NFC",
                    "expect " + i + " = "
                            + strExpect.substring(0, strExpect.length() - 1));
            tcControl = LNTReData.nfc.LntNfctransceive(tc_byte[i]);
            respnse = LNTReData.formatBytes(tcControl);
            LNTReData.LntLog("NFC", "result " + i + " = " + respnse);
            if (!respnse.equals("6900")) {
                LNTReData.tc_log[i] = respnse;
            } else if (respnse.equals("6900")) {
                LNTReData.tc_log[i] = respnse;
                if (!rech) {
                    String tipStr = "充值过程中请不要移开卡片";
                    Toast.makeText(RechargeActivity.this, tipStr,
                            Toast.LENGTH_LONG).show();
                    rech = true;
                }
            }
        }
        return true;
    }

    /**
     * 发送nfc充值结果校验报文，给出充值后余额
     */
    final boolean nfcSendReConfirm(byte[][] tc_byte, int tc_length) {
        boolean rechStatus = false;
        String send = "";
        byte[] tcControl = null;
        String respnse = "";
        for (int i = 0; i < tc_length; i++) {
            send = LNTReData.formatBytes(tc_byte[i]);
            LNTReData.LntLog("NFC", "send " + i + " = " + send);
            tcControl = LNTReData.nfc.LntNfctransceive(tc_byte[i]);
            respnse = LNTReData.formatBytes(tcControl);
            LNTReData.LntLog("NFC", "result " + i + " = " + respnse);
            // Only a non-"6900" reply to an "805C" command becomes finishBalance; a "6900" reply
            // shows the checking toast once and keeps the old value.
            if (!respnse.equals("6900")) {
                if (send.toUpperCase().startsWith("805C")) {
                    finishBalance = respnse;
                }
            } else if (respnse.equals("6900")) {
                if (!rechStatus) {
                    String tipStr = "校验过程中请不要移开卡片";
                    Toast.makeText(RechargeActivity.this, tipStr,
                            Toast.LENGTH_LONG).show();
                    rechStatus = true;
                }
            }
        }
        return true;
    }

    /**
     * 比较充值前后余额之差是否等于充值金额
     */
    final boolean compareTransactionNo() {
        boolean result = false;
        String finish_startStr = "";
        String last_startStr = "";
        // Both balances must be longer than eight characters; their first eight hex digits are
        // read as whole numbers. Example: lastBalance "000003E8..." gives 1000 and finishBalance
        // "00000BB8..." gives 3000, a difference of 2000, which matches cz_cost 2000.
        if (!(StringUtilLNT.isEmpty(finishBalance))
                && !(StringUtilLNT.isEmpty(lastBalance))
                && (finishBalance.length() > 8)
                && (lastBalance.length() > 8)) {
            finish_startStr = finishBalance.substring(0, 8);
            last_startStr = lastBalance.substring(0, 8);
            Integer finish_start = Integer.valueOf(finish_startStr, 16);
            Integer last_start = Integer.valueOf(last_startStr, 16);
            int cz_costMath = (finish_start - last_start);
            if (LNTReData.cz_cost == cz_costMath) {
                //将充值后的余额计入
                int tran = StringUtilLNT.getIntValueOf(finish_startStr);
                LNTReData.sh_balance = (tran / 100) + "";
                //充值金额正确
                result = true;
            }
        }
        return result;
    }

    /**
     * NFC确认返回值遍历匹配
     */
    final boolean compareNfcValue() {
        boolean result = false;
        // Only commands starting with RECHARGE_KEY are checked, and the method returns true at the
        // first one whose reply matches; with none matching it returns false.
        for (int k = 0; k < LNTReData.tc_log.length; k++) {
            String sendRechargeValue = LNTReData.formatBytes(tc_byte[k]);
            if ((!(StringUtilLNT.isEmpty(sendRechargeValue)))
                    && (sendRechargeValue.startsWith(RECHARGE_KEY))) {
                // 充值指令的预期返回值
                String expectReturn = LNTReData.expect_return[k];
                // 去掉最后一位
                String expect_return = expectReturn.substring(0, expectReturn
                        .length() - 1);
                // 取返回值后四位中的前三位
                String cardReturn = LNTReData.tc_log[k].substring(
                        LNTReData.tc_log[k].length() - 4,
                        LNTReData.tc_log[k].length() - 1);
                // 充值是否成功
                if ((!StringUtilLNT.isEmpty(cardReturn))
                        && (cardReturn.equals(expect_return))) {
                    return true;
                }
            }
        }
        return result;

    }

    /**
     * 比较各条报文返回值是否符合预期
     **/
    final boolean compareValue() {
        // result can end true only when every entry matched: one mismatch clears flag for good, so
        // later matches cannot set result again, and an empty tc_log returns false.
        boolean result = false;
        boolean flag = true;
        for (int k = 0; k < LNTReData.tc_log.length; k++) {
            String strExpect = LNTReData.expect_return[k];

            String strexp = strExpect.substring(0, strExpect.length() - 1);
            LNTReData.LntLog("NFC", "充值 expect " + k + " = " + strexp);

            // Compares three characters of the reply, from fourth-last to second-last, with the
            // expected value minus its last character. Example: reply "0011223344" gives "334",
            // which matches expected "3345" cut to "334". Each tc_log entry must be at least four
            // characters long.
            String strcard_return = LNTReData.tc_log[k].substring(
                    LNTReData.tc_log[k].length() - 4,
                    LNTReData.tc_log[k].length() - 1);
            LNTReData.LntLog("NFC", "充值 result " + k + " = " + LNTReData.tc_log[k] + " ======== " + strcard_return);

            if ((!TextUtils.isEmpty(strcard_return))
                    && (strcard_return.equals(strexp))) {
                if (flag) {
                    result = true;
                }
            } else {
                LNTReData.LntLog("NFC", "==========预期返回值错误==========");
                flag = false;
                result = false;
            }
        }
        return result;
    }

    /**
     * 撤销订单后将缓存的订单计数减一
     */
    final void cancelCacheOrders() {
        String orderCount = "";
        try {
            String ljid = "";
            // The preference key and card id come from the static LNTReData.connect_type, not this
            // screen's connection_type; any type above LINKLOVE uses the type number followed by
            // "orderCount" as key, together with ble_ljid.
            if (LNTReData.connect_type == RechargeUtil.NFC) {
                orderCount = LNTReData.mShared.getString("nfc_orderCount", "");
                ljid = LNTReData.nfc_ljid;
            } else if (LNTReData.connect_type == RechargeUtil.BLUETOOTH) {
                orderCount = LNTReData.mShared.getString("sh_orderCount", "");
                ljid = LNTReData.sh_ljid;
            } else if (LNTReData.connect_type == RechargeUtil.WATCH) {
                orderCount = LNTReData.mShared.getString("wq_orderCount", "");
                ljid = LNTReData.wq_ljid;
            } else if (LNTReData.connect_type == RechargeUtil.OMA) {
                orderCount = LNTReData.mShared.getString("oma_orderCount", "");
                ljid = LNTReData.oma_ljid;
            } else if (LNTReData.connect_type == RechargeUtil.LINKLOVE) {
                orderCount = LNTReData.mShared.getString("lk_orderCount", "");
                ljid = LNTReData.linklove_ljid;
            } else if (LNTReData.connect_type > RechargeUtil.LINKLOVE) {
                orderCount = LNTReData.mShared.getString(LNTReData.connect_type + "orderCount", "");
                ljid = LNTReData.ble_ljid;
            }
            String newCount;
            // 前16位为卡号，其后为订单计数
            if (!TextUtils.isEmpty(orderCount) && orderCount.length() > 16) {
                int count = Integer.parseInt(orderCount.substring(16, orderCount.length())) - 1;
                newCount = ljid + count;
            } else {
                newCount = ljid + 0;
            }
            if (LNTReData.connect_type == RechargeUtil.NFC) {
                LNTReData.putString("nfc_orderCount", newCount);
            } else if (LNTReData.connect_type == RechargeUtil.BLUETOOTH) {
                LNTReData.putString("sh_orderCount", newCount);
            } else if (LNTReData.connect_type == RechargeUtil.WATCH) {
                LNTReData.putString("wq_orderCount", newCount);
            } else if (LNTReData.connect_type == RechargeUtil.OMA) {
                LNTReData.putString("oma_orderCount", newCount);
            } else if (LNTReData.connect_type == RechargeUtil.LINKLOVE) {
                LNTReData.putString("lk_orderCount", newCount);
            } else if (LNTReData.connect_type > RechargeUtil.LINKLOVE) {
                LNTReData.putString(LNTReData.connect_type + "orderCount", newCount);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 获取通知
     */
    Handler mHandler = new RechargeFlowHandler(this);

    final void sendNfcOrder() {
        // 判断过程校验成功之后，nfc设备不为空有可能重新贴卡
        if (LNTReData.nfc != null) {
            LNTReData.LntLog("NFC", "LNTReData.tc_log.lenght = "
                    + LNTReData.tc_log.length);
            LNTReData.nfc.NfcReset();
            // 对命令集，依次发送指令和返回值，并比较返回值，如果都符合要求，则充值成功
            if (nfcSend(tc_byte.length) == true) {
                LNTReData.nfc.nfcClose();
                if (compareValue() == true) {
                    String req_info = LNTReData.get_reqinfo();
                    // The auto-load order carries the amount in fen from cz_cost, the login key
                    // and serial, the request info and this screen's connection type; its reply
                    // comes back under the "orders_requesrt" tag.
                    LNTReData.post_input[0] = LntCzPacketAnalyze
                            .CreateAutoLoadOrder(new String[]{
                                    LNTReData.platform,
                                    "{\"userid\":\"" + username + "\"}",
                                    LNTReData.app_login_pki,
                                    LNTReData.cz_cost + "", "00", "1",
                                    LNTReData.app_login_serial, "0",
                                    req_info, connection_type + ""});

                    mLNTReHttpClient.post_connect(this,
                            mHandler, "orders_requesrt");

                } else {
                    connectTypeDialogDismiss();
                }

            } else {
                LNTReData.nfc.nfcClose();
                connectTypeDialogDismiss();
                showToast("lntsdk_rechargeing_nfc");
            }

        }
    }

    /**
     * 订单支付成功后开始充值
     *
     */
    final void orderPaySuccess(OrderQuery orders) {
        String chargeStatue = getResources().getString(CPResourceUtil.getStringId(this, "lntsdk_now_recharge"));
        showDialogBar(chargeStatue);
        mDialogWaitNfc.setprogressBar(0);
        message_type = "order_query";
        showToast("lntsdk_recharge_order_pay_success");
        orderQuery = new OrderQuery();
        orderQuery = orders;
        // The amount now comes from the paid order instead of the spinner; a non-integer charge
        // amount makes parseInt throw.
        LNTReData.cz_cost = Integer.parseInt(orderQuery.getOrderQuery_chargeamt());

        mImageView.setImageResource(getResources().getIdentifier("lntsdk_wallet_num4", "drawable", getPackageName()));

        rechargeInit();
    }

    /**
     * 有未支付的订单时弹框
     */
    final void order_erro_Show(Context mActivity) {
        // The mActivity parameter is not used here; the dialog is built from this activity's
        // resources.
        String error_text = getResources().getString(CPResourceUtil.getStringId(this, "lntsdk_order_no_pay"));
        mDialogShConnect.setDialogText(error_text);
        mDialogShConnect.setDialogReturnBtn("返回");
        mDialogShConnect.setDialogListener(new RechargeActivity.ShConnectListener() {

            @Override
            public void paydeclaration() {
                // Closes the wait dialog before finishing so it does not outlive the activity.
                connectTypeDialogDismiss();
                finish();
            }

            @Override
            public void recharge() {

            }

            @Override
            public void recharge_again() {

            }
        });
        mDialogShConnect.showReturnDialog();
    }

    // 主页面 相关页面确认弹窗
    public interface ShConnectListener extends DialogListener {
        /**
         * Run first by positive(); order_erro_Show gives it a body that closes the screen.
         */
        void paydeclaration();

        /**
         * Run second by positive(); showDialogComplaintSubmit uses it to query the order.
         */
        void recharge();

        /**
         * Run last by positive(); every listener in this class leaves it empty.
         */
        void recharge_again();

        /**
         * Each dialog fills in one of the three; its confirm or return button runs it.
         */
        @Override
        default void positive(Object... params) {
            paydeclaration();
            recharge();
            recharge_again();
        }

        /**
         * Cancel triggers none of the three callbacks.
         */
        @Override
        default void negative() {
        }
    }

    /**
     * 充值完成，进入结果页面
     */
    final void rechargeSuccess() {
        // Fills the bar to 100 before closing it; only the Bluetooth link is powered off here.
        mDialogWaitNfc.setprogressBar(100);
        connectTypeDialogDismiss();//关闭进度条

        if ((connection_type == RechargeUtil.BLUETOOTH)) {
            PowerUtil.PowerOff(this, mHandler, mActivity);
        }
        // Set before startConfirmActivity reads it, which makes that call report rechargeSuccess
        // as false.
        submitSuccess = true;
        startConfirmActivity();
    }

    /**
     * Card reads of NfcLogicalNo (0/1) and the transport results of the APDU batches (304/305).
     */
    Handler handler = new RechargeHandler(this);

    /**
     * Power-on failures of the Power* tasks (1, 2).
     */
    Handler powerOn = new ConnectHandler(this);

    final void rechargeInit() {
        LNTReData.LntLog("LNT", "充值业务弹框进度1==============");
        // Shows both the wait dialog and the progress bar at zero, then posts an APPLogin body
        // with value "3" under "recharge_init_business".
        String binder = getResources().getString(CPResourceUtil.getStringId
                (this, "lntsdk_now_recharge"));
        connectTypeDialogShow(binder);
        showDialogBar(binder);
        mDialogWaitNfc.setprogressBar(0);
        // 充值初始化订单查询
        LNTReData.post_input[0] = LntCzPacketAnalyze
                .APPLogin(new String[]{
                        LNTReData.platform,
                        "{\"userid\":\"" + username + "\"}",
                        "3"});

        mLNTReHttpClient.post_connect(this, mHandler,
                "recharge_init_business");
        LNTReData.LntLog("LNT", "发送业务请求==================");
    }

    /**
     * 充值倍率查询接口
     */
    final void showDialogChargeRate(String chargeRateValues) {
        // Skipped once onDestroy has cleared mActivity; all three callbacks are empty, so the
        // dialog is information only.
        if (mActivity != null) {
            mDialogShConnect.setDialogText(chargeRateValues);
            mDialogShConnect.setDialogListener(new RechargeActivity.ShConnectListener() {

                @Override
                public void recharge_again() {
                }

                @Override
                public void recharge() {
                }

                @Override
                public void paydeclaration() {

                }
            });
            mDialogShConnect.showRechargeRate();
        }
    }

    /**
     * 比较卡号后10位与订单卡号后10位是否一致
     */
    final boolean parserCardNum(String card_number) {
        // Compares the last ten characters of the read card number with those of
        // LNTReData.order_ljid; both strings must be at least ten characters long, or substring
        // throws.
        String card = card_number.substring(card_number.length() - 10,
                card_number.length());
        String order = LNTReData.order_ljid;
        String order_ljid = order.substring(order.length() - 10, order.length());
        boolean parserCardNumStatus = false;
        if (card.equals(order_ljid)) {
            parserCardNumStatus = true;
        } else {
            parserCardNumStatus = false;
        }
        return parserCardNumStatus;
    }

    /**
     * 解析nfc读取的卡号
     */
    final boolean parserCardNumber(String strCardNumber) {

        boolean mCard = false;
        LNTReData.LntLog("NFC", "strCardNumber = " + strCardNumber);
        try {
            // The parsed value becomes nfc_ljid only when Verification.verificationData returns
            // false; a true result or any exception from parsing shows the read-failure toast and
            // returns false.
            String s = JsonUtil.parserString(strCardNumber);
            if (!(Verification.verificationData(s))) {
                LNTReData.nfc_ljid = s;
                mCard = true;
            } else {
                showToast("lntsdk_recharge_read_cardid_fail");// 读取卡号失败
                mCard = false;
            }
        } catch (Exception exception) {
            showToast("lntsdk_recharge_read_cardid_fail");// 读取卡号失败
            mCard = false;
        }
        return mCard;
    }

    /**
     * The key is passed to ToastUtil; the toast is dropped while the shared confirmation dialog is
     * showing so the two do not overlap.
     */
    final void showToast(String content) {
        if (mDialogShConnect != null && !mDialogShConnect.isShowing()) {
            ToastUtil.showToastLong(this, content);
        }
    }

    /**
     * Same suppression rule as showToast, but shows the given text as is.
     */
    final void showToastString(String content) {
        if (mDialogShConnect != null && !mDialogShConnect.isShowing()) {
            Toast.makeText(this, content, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 调用结果页面
     */
    final void startConfirmActivity() {
        // Success is reported only when rechargeSuccess is true and submitSuccess is false; every
        // other combination sends false. rechargeSuccess is then reset, and the screen finishes
        // after opening ConfirmActivity.
        if (!isShowConfirm) {
            isShowConfirm = true;
            Intent intent = new Intent(RechargeActivity.this, ConfirmActivity.class);
            if (rechargeSuccess) {
                if (!submitSuccess) {
                    intent.putExtra("rechargeSuccess", true);
                } else {
                    intent.putExtra("rechargeSuccess", false);
                }
            } else {
                intent.putExtra("rechargeSuccess", false);
            }
            rechargeSuccess = false;
            startActivity(intent);
            connectTypeDialogDismiss();
            finish();
        }

    }

    /**
     * 充值失败投诉弹框
     */
    final void showDialogComplaintSubmit() {
        if (mActivity != null) {
            // Set right before the listener is installed, so the recharge callback's check passes
            // unless something changes recharge_jd while the dialog is open.
            recharge_jd = "pay_success";
            String textRecharge = getResources().getString(CPResourceUtil.getStringId(this, "lntsdk_recharge_fail_complaint"));
            String text_complaint = getResources().getString(CPResourceUtil.getStringId(this, "lntsdk_complaint"));
            mDialogShConnect.setDialogText(textRecharge);
            mDialogShConnect.setDialogReturnBtn(text_complaint);
            mDialogShConnect
                    .setDialogListener(new RechargeActivity.ShConnectListener() {

                        @Override
                        public void paydeclaration() {

                        }

                        @Override
                        public void recharge() {
                            // 点击，进行支付投诉查询
                            if (recharge_jd.equals("pay_success")) {
                                // 查询订单是否已支付
                                connectTypeDialogShow("查询订单详情中...");
                                message_type = "order_query";
                                LNTReData.post_input[0] = LntCzPacketAnalyze
                                        .OrderInforQuery(new String[]{
                                                LNTReData.platform,
                                                "{\"userid\":\"" + username
                                                        + "\"}",
                                                "[\""
                                                        + LNTReData.createAutoLoadOrder_order
                                                        + "\"]"});
                                mLNTReHttpClient.post_connect(
                                        RechargeActivity.this, mHandler,
                                        "order_query");
                            }
                        }

                        @Override
                        public void recharge_again() {

                        }
                    });
            mDialogShConnect.showReturnDialog();
        }
    }

    /**
     * 追加充值弹框
     */
    final void showOrderAddRecharge() {
        if (mActivity != null) {
            recharge_jd = "pay_success";
            String textRecharge = getResources().getString(CPResourceUtil.getStringId
                    (this, "lntsdk_recharge_fail_order_recharge"));
            String text_order_recharge = getResources().getString(CPResourceUtil.getStringId(this, "lntsdk_order_add_recharge"));

            mDialogShConnect.setDialogText(textRecharge);
            mDialogShConnect.setDialogReturnBtn(text_order_recharge);
            // All three callbacks are empty, so the return button only closes the dialog.
            mDialogShConnect.setDialogListener(new ShConnectListener() {

                @Override
                public void recharge() {
                }

                @Override
                public void recharge_again() {
                }

                @Override
                public void paydeclaration() {

                }
            });
            mDialogShConnect.showReturnDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Foreground dispatch is enabled only when init found NFC on; in every other case tag
        // intents are not routed to this activity.
        if (mNfcAdapter != null) {
            mNfcAdapter.enableForegroundDispatch(this, mPendingIntent,
                    NFCUtil.getmFilter(), NFCUtil.getmTecList());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 如果是ACTION_TECH类型，就触发Intent

        if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())) {
            // 下面方法实现NFC标签的读取操作
            LNTReData.nfc = new LntNfc(mActivity, mHandler, intent);
            NfcLogicalNo no = new NfcLogicalNo(mActivity, handler);
            // Card-number read errors are swallowed, so a failed read gives no result to handler.
            try {
                no.onNewIntent(intent);
            } catch (Exception e) {
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE:
                LNTReData.LntLog("LNT", "支付返回resultCode ：" + resultCode);
                // Both result codes post the same order query, so the server's order state decides
                // what happens next; any other result code sends nothing.
                if (resultCode == 0) { // 支付成功
                    Log.d("PAY", "RechargeActivity 成功");
                    LNTReData.post_input[0] = LntCzPacketAnalyze.OrderInforQuery(new String[]{
                            LNTReData.platform,
                            "{\"userid\":\"" + username + "\"}",
                            "[\"" + LNTReData.createAutoLoadOrder_order + "\"]"});
                    mLNTReHttpClient.post_connect(this, mHandler, "order_query");
                } else if (resultCode == 1) { // 支付失败
                    Log.d("PAY", "RechargeActivity 失败");
                    LNTReData.post_input[0] = LntCzPacketAnalyze.OrderInforQuery(new String[]{
                            LNTReData.platform,
                            "{\"userid\":\"" + username + "\"}",
                            "[\"" + LNTReData.createAutoLoadOrder_order + "\"]"});
                    mLNTReHttpClient.post_connect(this, mHandler, "order_query");
                }
                break;
            default:
                break;
        }
    }

    final byte[][] setBalanceReader() {
        // Returns the static command arrays themselves, not copies, in the fixed order
        // nfcSendReConfirm sends them.
        byte[][] tc_byte_reader = {reConfirm1, reConfirm2, reConfirm3};
        return tc_byte_reader;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing mActivity makes the dialog and click guards skip work after destruction;
        // rechargeSuccess is reset so no stale success is carried over.
        mActivity = null;
        rechargeSuccess = false;
    }

    /**
     * 手机虚拟键监听，返回键，home键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back or Home returns to ConnectionActivity with the same connection type and finishes
        // this screen; the key is still passed to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            Intent intent = new Intent(RechargeActivity.this,
                    ConnectionActivity.class);
            intent.putExtra("connection_type", connection_type);
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
