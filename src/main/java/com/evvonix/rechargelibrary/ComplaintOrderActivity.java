/*
 * Lists a user's recharge orders for one month and one order status, and lets them continue a
 * listed order through NFC, a watch or another channel, or file a complaint on it. A search click
 * checks the month, the type and the captcha, then sendComplaintSelect posts a login packet. The
 * handler's ORDER_RECHARGE_CODE case posts the account query, and ORDER_RECHARGE_QUERY_CODE fills
 * the list. Picking a row sends ORDER_RECHARGE_INIT_CODE, which sets LNTReData.connecttype and
 * starts AddRecharge with a per-channel code. Requests, the NFC reader and the order card number
 * are shared through static LNTReData fields, and onDestroy clears the device handles.
 */
package com.evvonix.rechargelibrary;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.symenia.quinticble.QuinticDeviceFactory;

import com.evvonix.nfclibrary.NfcLogicalNo;
import com.evvonix.rechargelibrary.adapter.ComplaintInterface;
import com.evvonix.rechargelibrary.adapter.ComplaintOrderAdapter;
import com.evvonix.rechargelibrary.http.LNTReHttpClient;
import com.evvonix.rechargelibrary.impl.AddRecharge;
import com.evvonix.rechargelibrary.impl.AddRechargeUtil;
import com.evvonix.rechargelibrary.util.AppUtilLNT;
import com.evvonix.rechargelibrary.util.CPResourceUtil;
import com.evvonix.rechargelibrary.util.Const;
import com.evvonix.rechargelibrary.util.DialogWait;
import com.evvonix.rechargelibrary.util.JsonUtil;
import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.util.LntCzPacketAnalyze;
import com.evvonix.rechargelibrary.util.LntNfc;
import com.evvonix.rechargelibrary.util.NFCUtil;
import com.evvonix.rechargelibrary.util.TimeDataUtil;
import com.evvonix.rechargelibrary.util.ToastUtil;
import com.evvonix.rechargelibrary.util.Verification;
import com.evvonix.rechargelibrary.view.CustomCodeView;
import com.evvonix.rechargelibrary.view.DialogCollections;
import com.evvonix.rechargelibrary.view.DialogListener;
import com.evvonix.rechargelibrary.view.DialogOpenNfc;
import com.evvonix.rechargelibrary.view.DialogOrderType;
import com.evvonix.rechargelibrary.view.DialogSelectMonth;
import com.evvonix.rechargelibrary.view.DialogView;
import com.evvonix.rechargelibrary.view.OrderTypeDialogListener;
import com.evvonix.rechargelibrary.view.SelectMonthDialogListener;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * 投诉订单查询界面
 */
public class ComplaintOrderActivity extends Activity implements ComplaintInterface {
    //Button_serch查询按钮
    private Button btn_search;
    private TextView complaint_text;
    private LinearLayout order_type;
    private LinearLayout select_time;
    private ImageView img_break;
    LinearLayout layout_list;
    CustomCodeView complaint_code;
    List<Map<String, Object>> list_inv;
    ListView listView;
    ComplaintOrderAdapter listViewAdapter;
    TextView order_type_text;
    TextView select_time_text;
    /**
     * Year and month of the query, kept as text; init sets them to the current month and the month
     * dialog replaces them.
     */
    String startYear;
    String startMonth;
    private PendingIntent mPendingIntent;
    private NFCUtil mNfcUtil;
    private NfcAdapter mNfcAdapter;
    DialogSelectMonth mDialogSelectMonth;
    DialogOrderType mDialogOrderType;
    private DialogOpenNfc mDialogOpenNfc;
    /**
     * Index in list_inv of the row being handled; ORDER_RECHARGE_INIT_CODE and onComplaint set it,
     * and delList removes that row.
     */
    int position;
    private NfcLogicalNo nfcLogicalNo;

    private boolean isNext = true;
    DialogView mDialogView;
    AddRecharge mAddRecharge;
    DialogCollections mDialogCollections;
    byte[][] tc_byte;

    LNTReHttpClient mLNTReHttpClient;
    byte[] result;
    Activity activity;
    DialogWait mDialogWait;
    String username;
    EditText code_text;
    private String[] appLogin;
    private int message_content;

    // 判断卡号与订单卡号相符
    final boolean parserCardNumber(String strCardNumber) {
        LNTReData.LntLog("NFC", "strCardNumber = " + strCardNumber);
        strCardNumber = JsonUtil.parserString(strCardNumber);

        if (!Verification.verificationData(strCardNumber)) {
            String order_cno = strCardNumber.substring(
                    strCardNumber.length() - 10, strCardNumber.length());
            String card = LNTReData.order_ljid.substring(LNTReData.order_ljid.length() - 10,
                    LNTReData.order_ljid.length());
            if (order_cno.equals(card)) {
                return true;
            }
        } else {
            showToast("读取卡号失败");
        }
        return false;

    }

    /**
     * Drops the row at position and redraws the list after a RECHARGE_SUBMIT_CODE message, so
     * position must still be a valid index into list_inv.
     */
    final void delList() {
        list_inv.remove(position);
        if (list_inv != null && list_inv.size() > 0) {
            listViewAdapter.notifyDataSetChanged();
        } else {
            listViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Receives every network reply and card-read result on the main thread, keyed by msg.what.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String errorMsg;
            switch (msg.what) {
                case Const.RECHARGE_SUBMIT_CODE:
                    delList();
                    break;
                case Const.ORDER_RECHARGE_CODE:
                    // Turns the chosen year and month into the start and end bounds of the query
                    // range through TimeDataUtil.
                    String strBeg_mon = TimeDataUtil.setStartTime(startYear, startMonth);// 开始时间
                    String strEnd_mon = TimeDataUtil.setEndTime(startYear, startMonth);// 结束时间
                    String orderstep;
                    // "充值成功" (recharge succeeded) maps to step "04". Any other text maps to "02",
                    // and because the search click rejects the placeholder, that means "支付成功"
                    // (payment succeeded).
                    if (order_type_text.getText().toString().equals("充值成功")) {
                        orderstep = "04";
                    } else {
                        orderstep = "02";
                    }

                    // The query packet goes into the shared slot post_input[0], which post_connect
                    // sends; the user id is embedded as a JSON string.
                    LNTReData.post_input[0] = LntCzPacketAnalyze.AcctQueryLNT(new String[]{"2", "{\"userid\":\""+username+"\"}",
                            LNTReData.app_login_pki, LNTReData.app_login_serial
                            + "", "0", "[]", "username,time,orderstep", strBeg_mon,
                            strEnd_mon, orderstep, "", ""});
                    mLNTReHttpClient.post_connect(activity, handler, "order_recharge_query");
                    LNTReData.LntLog("LNT", "LNT账户查询请求");
                    break;

                case Const.ORDER_RECHARGE_QUERY_CODE:
                    // Reads the orders parsed from the query reply; the adapter gets this handler
                    // so row actions come back as messages.
                    list_inv = LNTReData.getListItems();
                    if (list_inv != null && list_inv.size() > 0) {
                        listViewAdapter = new ComplaintOrderAdapter(activity, list_inv,
                                handler, ComplaintOrderActivity.this);
                        listView.setAdapter(listViewAdapter);
                    } else {
                        // With no records, the adapter is rebuilt only if one already exists, so
                        // an older result is replaced by the empty list; on a first empty search
                        // the list stays without an adapter.
                        if (listViewAdapter != null) {
                            listViewAdapter = new ComplaintOrderAdapter(activity, list_inv,
                                    handler, ComplaintOrderActivity.this);
                            listView.setAdapter(listViewAdapter);
                        }
                        showToast("lntsdk_now_no_record");
                    }
                    // Closes the wait dialog opened by the search click; the failure cases below
                    // do the same, so it never stays up after a reply.
                    if (mDialogWait.isShowing()) {
                        mDialogWait.dismiss();
                    }
                    break;
                case Const.INTENET_FAIL:
                    if (mDialogWait.isShowing()) {
                        mDialogWait.dismiss();
                    }
                    break;
                case Const.JSON_RETRUN_CODE:
                    if (mDialogWait.isShowing()) {
                        mDialogWait.dismiss();
                    }
                    errorMsg = (String) msg.obj;
                    // An empty error message falls back to the "connection timed out" text.
                    errorMsg = TextUtils.isEmpty(errorMsg) ? "连接超时" : errorMsg;
                    ToastUtil.showToast(ComplaintOrderActivity.this, errorMsg);
                    break;
                // Card number read by LntNfc or NfcLogicalNo, both of which hold this handler. It
                // is acted on only while the tap-card prompt is showing, so reads at other times
                // are ignored.
                case 0:
                    String strCardNumber = msg.obj.toString();
                    if (mDialogView.isShowing()) { // 读卡号
                        // On a match, the recharge starts with code 201, the same code that getNfc
                        // uses when the reader resets.
                        if (parserCardNumber(msg.obj.toString())) {
                            // 卡号一致

                            mAddRecharge.addRecharge(activity, ComplaintOrderActivity.this,
                                    handler, 201, username);

                        } else { // 卡号不一致
                            // The mismatch dialog's listener does nothing on either button, so
                            // closing it just returns to the list.
                            mDialogCollections.setDialogText("此卡与补充订单卡号不一致请更换卡片");
                            mDialogCollections.setDialogListener(new DialogListener() {

                                @Override
                                public void positive(Object... obj) {

                                }


                                @Override
                                public void negative() {

                                }
                            });
                            mDialogCollections.showReturnDialog();
                        }
                        // The prompt closes after either branch, so a second read is ignored until
                        // the prompt is shown again.
                        mDialogView.dismiss();
                    }

                    break;
                case Const.ORDER_RECHARGE_INIT_CODE:
                    // The row index arrives as text in msg.obj; a non-numeric value would make
                    // parseInt throw.
                    String position1 = msg.obj.toString();
                    position = Integer.parseInt(position1);
                    // The link-love option appears only when a non-empty "linklove_mac" is stored
                    // in the preferences that init opens.
                    if (!TextUtils.isEmpty(LNTReData.mShared.getString("linklove_mac", ""))) {
                        mDialogOrderType.setLinkLoveVisibility(true);
                    } else {
                        mDialogOrderType.setLinkLoveVisibility(false);
                    }
                    mDialogOrderType.setDialogTitle("充值类型");
                    // Each choice sets LNTReData.connecttype before starting: watch "3" with code
                    // 202, NFC "2" through getNfc, paid order "3" with 200, oma "4" with 203,
                    // link-love "5" with 204.
                    mDialogOrderType.setDialogListener(new OrderTypeDialogListener() {

                        @Override
                        public void watch() {
                            LNTReData.connecttype = "3";
                            mAddRecharge.addRecharge(activity, ComplaintOrderActivity.this, handler,
                                    202, username);
                        }

                        @Override
                        public void rechargeSuccess() {
                            LNTReData.connecttype = "2";
                            getNfc();
                        }

                        @Override
                        public void orderPaySuccess() {
                            LNTReData.connecttype = "3";
                            mAddRecharge.addRecharge(activity, ComplaintOrderActivity.this, handler,
                                    200, username);
                        }

                        @Override
                        public void oma() {
                            LNTReData.connecttype = "4";

                            mAddRecharge.addRecharge(activity, ComplaintOrderActivity.this, handler,
                                    203, username);
                        }

                        @Override
                        public void linkLove() {
                            LNTReData.connecttype = "5";

                            mAddRecharge.addRecharge(activity, ComplaintOrderActivity.this, handler,
                                    204, username);
                        }

                    });
                    mDialogOrderType.dialogOrderTypeShow();
                    break;
                // Shows a plain error string sent by the card readers or the recharge helpers.
                case 1:
                    String error = msg.obj.toString();
                    ToastUtil.showToast(ComplaintOrderActivity.this, error);
                    break;
            }
        };
    };

    /**
     * Without a reader object, it checks that NFC is on and arms foreground dispatch, so the next
     * tap creates the reader in onNewIntent. With a reader, a successful NfcReset closes it and
     * starts recharge 201; a failed reset shows the tap-card prompt again.
     */
    final void getNfc() {
        if (LNTReData.nfc == null) {
            nfcIsOpen();
            getNfcAdapter();
        } else if (LNTReData.nfc != null) {
            if (LNTReData.nfc.NfcReset()) {
                LNTReData.nfc.nfcClose();
                mAddRecharge.addRecharge(activity, this, handler,
                        201, username);

            } else {
                mDialogView.show();
            }
        }
    }

    /**
     * Does nothing until nfcIsOpen or init has obtained the adapter; onResume calls it on every
     * resume, so dispatch is re-armed after the app returns.
     */
    private void getNfcAdapter() {
        if (mNfcAdapter != null) {
            mNfcAdapter.enableForegroundDispatch(ComplaintOrderActivity.this, mPendingIntent,
                    NFCUtil.getmFilter(), NFCUtil.getmTecList());
        }
    }

    /**
     * nfc是否打开
     */
    private void nfcIsOpen() {
        // Three outcomes: no NFC hardware shows a toast, NFC switched off shows the open-NFC
        // dialog, and NFC on gets the adapter and asks for a tap if there is no reader yet.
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
                // The pending intent targets this activity class, so tag intents come back through
                // onNewIntent.
                mPendingIntent = mNfcUtil.getmPendingIntent(getClass());

                if (LNTReData.nfc == null) {
                    mDialogView.show();
                }
            }
        } else {
            showToast("lntsdk_no_nfc");
        }
    }

    private void init() {
        layout_list = (LinearLayout) findViewById(CPResourceUtil.getId(this, "lntsdk_layout_list"));
        order_type = (LinearLayout) findViewById(CPResourceUtil
                .getId(this, "lntsdk_complaint_order_type"));
        select_time = (LinearLayout) findViewById(CPResourceUtil.getId(this,
                "lntsdk_complaint_select_time"));
        btn_search = (Button) findViewById(CPResourceUtil.getId(this,
                "lntsdk_btn_complaint_serch"));
        order_type_text = (TextView) findViewById(CPResourceUtil.getId(this,
                "complaint_tv_spinner_text"));
        select_time_text = (TextView) findViewById(CPResourceUtil
                .getId(this, "tv_spinner_text"));
        // Stored in the static LNTReData.mShared so the handler can read "linklove_mac" from it.
        LNTReData.mShared = getSharedPreferences("recharge_mac", Context.MODE_PRIVATE);
        Calendar cal = Calendar.getInstance();
        String year = cal.get(Calendar.YEAR) + "";
        // Calendar.MONTH counts from 0, so a value of 2 becomes "3"; there is no zero padding, so
        // the label reads year-3.
        int month = cal.get(Calendar.MONTH) + 1;// 加1是因为系统从0计数的
        String month_txt = month + "";
        select_time_text.setText(year + "-" + month_txt);
        startYear = year;
        startMonth = month_txt;
        code_text = (EditText) findViewById(CPResourceUtil
                .getId(this, "lntsdk_complaint_et_code"));
        complaint_code = (CustomCodeView) findViewById(CPResourceUtil.getId(this,
                "lntsdk_complaint_code"));
        complaint_text = (TextView) findViewById(CPResourceUtil
                .getId(this, "lntsdk_complaint_text"));
        complaint_text.requestFocus();
        img_break = (ImageView) findViewById(CPResourceUtil.getId(this,
                "lntsdk_complaint_order_break_image"));
        listView = (ListView) findViewById(CPResourceUtil.getId(this,
                "lntsdk_complaint_list"));
        mDialogOrderType = new DialogOrderType(this);
        mDialogSelectMonth = new DialogSelectMonth(this);
        Intent intent1 = getIntent();
        username = intent1.getStringExtra("username");
        mNfcUtil = new NFCUtil(this);

        mDialogView = new DialogView(ComplaintOrderActivity.this, getResources()
                .getIdentifier("lntsdk_please", "drawable", getPackageName()), "请把卡片放在感应区！");
        mDialogOpenNfc = new DialogOpenNfc(ComplaintOrderActivity.this);
        mLNTReHttpClient = new LNTReHttpClient();
        mDialogWait = new DialogWait(this);
        mDialogCollections = new DialogCollections(ComplaintOrderActivity.this);
        LNTReData.quinticDeviceFactory = QuinticDeviceFactory.getInstance(this);
        mAddRecharge = new AddRecharge();

        // The adapter is taken here only if NFC exists and is switched on; otherwise nfcIsOpen
        // takes it later.
        if (mNfcUtil.isSupportNFCFunction() && mNfcUtil.isNFCFFunctionOpen()) {
            mNfcAdapter = mNfcUtil.getNfcAdapter();
            mPendingIntent = mNfcUtil.getmPendingIntent(getClass());
        }

    }

    /**
     * 提交补充交易验证联网查询请求
     */
    final void sendComplaintSelect() {
        if (mDialogView.isShowing()) {
            mDialogView.dismiss();
        }
        LNTReData.terminalno = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE))
                .getDeviceId();
        LNTReData.terminalmodel = android.os.Build.MODEL; // 手机型号
        LNTReData.manufacturer = android.os.Build.MANUFACTURER; // 手机厂商
        LNTReData.terminalver = android.os.Build.VERSION.RELEASE; // 手机操作系统版本号
        LNTReData.appversioncode = AppUtilLNT.getAppVersionCode(this) + "";
        // Falls back to the NFC type "2" only when no channel has been chosen earlier.
        if (TextUtils.isEmpty(LNTReData.connecttype)) {
            LNTReData.connecttype = "2";
        }

        LNTReData.post_input[0] = LntCzPacketAnalyze.APPLogin(new String[]{LNTReData.platform, "{\"userid\":\""+ username +"\"}", "2"});
        mLNTReHttpClient.post_connect(this, handler, "order_recharge");
    }

    private void setListener() {
        btn_search.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The list area is shown even when the checks below fail.
                layout_list.setVisibility(View.VISIBLE);
                // The labels still hold their placeholder text, "查询月份" or "订单类型", until the user
                // picks a value.
                if (select_time_text.getText().toString().equals("查询月份")) {
                    showToast("lntsdk_choise_query_month");
                } else if (order_type_text.getText().toString().equals("订单类型")) {
                    showToast("lntsdk_choise_query_type");
                } else {
                    if (!TextUtils.isEmpty(code_text.getText().toString())) {
                        // The typed captcha must equal the generated code exactly. Both outcomes
                        // clear the input and draw a new code, so each code can be tried only
                        // once.
                        if (code_text.getText().toString()
                                .equals(complaint_code.getCodeText())) {
                            code_text.setText("");
                            complaint_code.refreshCode();
                            mDialogWait.show();
                            sendComplaintSelect();
                        } else {
                            showToast("lntsdk_code_fail");
                            code_text.setText("");
                            complaint_code.refreshCode();

                        }
                    } else {
                        showToast("lntsdk_write_code");
                    }
                }
            }
        });
        select_time.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener is set again on every click, and a chosen month overwrites both the
                // label and the query fields.
                mDialogSelectMonth
                        .setDialogListener(new SelectMonthDialogListener() {

                            @Override
                            public void selectMonth(String year, String month) {
                                select_time_text.setText(year + "-" + month);
                                startYear = year;
                                startMonth = month;
                            }
                        });
                mDialogSelectMonth.show();
            }
        });
        order_type.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialogOrderType.setDialogTitle("订单类型");
                // Only the two status choices change the label; the other dialog options do
                // nothing on this screen.
                mDialogOrderType.setDialogListener(new OrderTypeDialogListener() {

                    @Override
                    public void watch() {

                    }

                    @Override
                    public void rechargeSuccess() {
                        order_type_text.setText("充值成功");
                    }

                    @Override
                    public void orderPaySuccess() {
                        order_type_text.setText("支付成功");
                    }

                    @Override
                    public void oma() {

                    }

                    @Override
                    public void linkLove() {

                    }
                });
                // Passes the current choice, "recharge", "pay" or empty, to the dialog when it
                // opens.
                if (order_type_text.getText().toString().equals("充值成功")) {
                    mDialogOrderType.dialogShow("recharge");
                } else if (order_type_text.getText().toString().equals("支付成功")) {
                    mDialogOrderType.dialogShow("pay");
                } else {
                    mDialogOrderType.dialogShow("");
                }

            }
        });
        img_break.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });
    }

    /**
     * str is the name of a string resource, resolved through CPResourceUtil, not the text to show.
     */
    final void showToast(String str) {
        ToastUtil.showToast(ComplaintOrderActivity.this, this.getResources()
                .getString(CPResourceUtil.getStringId(this, str)));
    }

    /**
     * Opens the complaint form for one order and remembers its row. The extras amount, order, time
     * and card carry orderYe, orderKeconsumeno, orderCno and orderYktdm.
     */
    @Override
    public void onComplaint(String orderYktdm, String orderYe,
                            String orderKeconsumeno, String orderCno, int position) {
        this.position = position;
        Intent intent = new Intent(this, ComplaintSubmit.class);
        intent.putExtra("amount", orderYe);
        intent.putExtra("order", orderKeconsumeno);
        intent.putExtra("time", orderCno);
        intent.putExtra("card", orderYktdm);
        intent.putExtra("username", username);
        startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(CPResourceUtil.getLayoutId(this,
                "lntsdk_activity_complaint_order"));

        // Kept so that the handler and the dialog callbacks can pass this activity as a Context.
        activity = this;
        init();
        setListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells any AddRechargeUtil close listener first, then clears the static reader, device
        // and business handles, so the next screen starts without a reader and getNfc takes its
        // first branch.
        if (AddRechargeUtil.closeInterface!=null){
            AddRechargeUtil.closeInterface.onClose();
        }

        LNTReData.nfc = null;
        LNTReData.device = null;
        LNTReData.business = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only tech-discovered intents are handled. Each tap replaces LNTReData.nfc and starts a
        // logical-number read whose result comes back to the handler. Exceptions from that read
        // are caught and ignored, leaving the screen unchanged.
        if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())) {

            LNTReData.nfc = new LntNfc(activity, handler, intent);// 在这里创建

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
        // If openWatchApp reports true, the watch recharge with code 202 is started again and
        // setIsOpenWatchApp is then called.
        if (mAddRecharge.openWatchApp()) {
            mAddRecharge.addRecharge(activity, this, handler,
                    202, username);
            mAddRecharge.setIsOpenWatchApp();
        }
        getNfcAdapter();

        // If the open-NFC dialog was still up, for example after the user opened the settings, the
        // NFC check runs again on return.
        if (mDialogOpenNfc.isShowing()) {
            getNfc();
        }

    }

}
