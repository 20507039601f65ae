/*
 * Runs a card top-up over one of several channels picked by a type code: a Bluetooth device, NFC,
 * a wearable band driven by its own app, OMA, or another band reached through ConnectImplUtil.
 * addRecharge clears the last run's state, builds the dialogs and the first card commands, reads
 * the stored MAC from shared preferences, and then starts that channel's connect or power-on step.
 * Replies come back through the handler field (an AddRechargeHandler) and through callback objects
 * built with this instance, which call back into its package-private methods. State is shared
 * through static LNTReData fields such as connecttype, device, business, tc_log, expect_return and
 * post_input. Commands are first converted by sendTransmission, then sent by nfcSend and checked
 * by compareValue, and showRechargeSuccess closes the run.
 */
package com.evvonix.rechargelibrary.impl;

import android.app.Activity;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.example.android.bluetoothlegatt.ConnectBLEFactoryImpl;
import com.example.android.bluetoothlegatt.utils.ServiceUtils;
import com.evvonix.rechargelibrary.http.LNTReHttpClient;
import com.evvonix.rechargelibrary.util.ConnectImplUtil;
import com.evvonix.rechargelibrary.util.DialogWait;
import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.util.LntCzPacketAnalyze;
import com.evvonix.rechargelibrary.util.NFCUtil;
import com.evvonix.rechargelibrary.util.OMAUtil;
import com.evvonix.rechargelibrary.util.PayControl;
import com.evvonix.rechargelibrary.util.PowerUtil;
import com.evvonix.rechargelibrary.util.ToastUtil;
import com.evvonix.rechargelibrary.util.WatchUtil;
import com.evvonix.rechargelibrary.view.DialogCollections;
import com.evvonix.rechargelibrary.view.DialogOpenNfc;
import com.evvonix.rechargelibrary.view.DialogView;
import com.evvonix.rechargelibrary.view.DialogWaitNfc;

/**
 * @ClassName AddRecharge
 * @Description 充值
 */
public class AddRecharge implements CloseCallbackInterface {

    /**
     * Band helper, created only on the 204 path; showAddOrderId also uses it to close the band
     * link when the card number does not match.
     */
    ConnectImplUtil mConnectImplUtil;
    /**
     * MAC is loaded from the "recharge_mac" preferences in addRecharge and is an empty string, not
     * null, when nothing is stored.
     */
    String username, MAC;
    private PendingIntent mPendingIntent;
    DialogWait mDialogWait;
    DialogCollections mDialogShConnect;
    private DialogOpenNfc mDialogOpenNfc;
    LNTReHttpClient mLNTReHttpClient;
    Context context;
    DialogWaitNfc mDialogWaitNfc;
    private NFCUtil mNfcUtil;
    private DialogView mDialogView;
    Handler mHandler;
    Activity activity;
    /**
     * Filled by sendTransmission from the server's command strings; nfcSend reads it by index, so
     * its length bounds the len passed there.
     */
    byte[][] tc_byte; //充值指令

    int typeCode;

    /**
     * Only ever reset to false here; openWatchApp reports its current value.
     */
    boolean isOpenWatchApp = false;

    /**
     * 释放资源
     */
    @Override
    public void onClose() {
        // Dropping the static device and business handles makes the next addRecharge reconnect,
        // since it only reuses them when they are non-null.
        this.activity = null;
        if (LNTReData.device != null) {
            LNTReData.device = null;
        }
        if (LNTReData.business != null) {
            LNTReData.business = null;
        }
    }

    /**
     * True only while the place-card prompt is on screen.
     */
    public boolean isDialogView() {
        return mDialogView != null && mDialogView.isShowing();
    }

    public boolean openWatchApp() {
        return isOpenWatchApp ? isOpenWatchApp : false;
    }

    public void setIsOpenWatchApp() {
        isOpenWatchApp = false;
    }

    public void addRecharge(Activity activity, Context context, Handler mHandler, int typeCode, String username) {
        this.activity = activity;
        this.context = context;
        this.typeCode = typeCode;
        this.mHandler = mHandler;
        // This instance serves every run of the screen, so the last run's state is cleared.
        content = 1;
        message_type = "";
        isQueryCardNum = true;
        rechargeSuccess = false;

        mLNTReHttpClient = new LNTReHttpClient();
        // The animation is looked up by name in the host app's resources at runtime; getIdentifier
        // returns 0 when no such resource exists.
        mDialogWaitNfc = new DialogWaitNfc(context, context.getResources().getIdentifier("lntsdk_loading_blue", "anim", context.getPackageName()), "正在充值");
        mDialogWait = new DialogWait(context);
        mDialogShConnect = new DialogCollections(context);
        mDialogOpenNfc = new DialogOpenNfc(context);
        mDialogView = new DialogView(context, context.getResources().getIdentifier("lntsdk_please", "drawable", context.getPackageName()), "请把卡片放在感应区");
        mNfcUtil = new NFCUtil(context);
        // 卡片指令：选择 DDF1 目录、读取 0x95 文件
        zl_str[0] = new byte[]{0x00, (byte) 0xA4, 0x00, 0x00, 0x02, (byte) 0xDD, (byte) 0xF1};
        zl_str[1] = new byte[]{0x00, (byte) 0xB0, (byte) 0x95, 0x08, 0x08};
        // Registers this instance as the close target, so onClose is reached through
        // AddRechargeUtil.
        AddRechargeUtil.closeInterface = this;


        // LNTReData.mShared set here is also read by connectLinkLove for "linklove_mac", so
        // addRecharge must run before that method.
        LNTReData.mShared = context.getSharedPreferences("recharge_mac", Context.MODE_PRIVATE);
        MAC = LNTReData.mShared.getString("mac", "");
        if (TextUtils.isEmpty(MAC)) {
            MAC = "";
        }

        this.username = username;

        // Picks the channel: 200 Bluetooth device, 201 NFC, 202 the com.garbebex.sharkeyII band,
        // 203 OMA, 204 band through ConnectImplUtil. Any other code only builds the dialogs and
        // returns.
        if (typeCode == RechargeUtil.BLUETOOTH) { //蓝牙
            // connecttype is "3" for the Bluetooth and watch paths and "2" for NFC, OMA and the
            // 204 band; it is kept in LNTReData for later steps.
            LNTReData.connecttype = "3";
            if (setBluetooth(activity, context)) {
                // With no stored device the band is scanned for; otherwise the card is powered on
                // at once.
                if (LNTReData.device == null) {
                    findDevice(context, MAC);
                } else {
                    showDialogBar("订单补充中...");
                    mDialogWaitNfc.setprogressBar(0);
                    //发送卡请求
                    PowerUtil.PowerOn(context, handler, activity);
                }
            }
        } else if (typeCode == RechargeUtil.NFC) { //NFC
            LNTReData.connecttype = "2";
            sendNfcBusiness();
        } else if (typeCode == RechargeUtil.WATCH) { //夏科
            LNTReData.connecttype = "3";
            // The watch path goes on only when checkUpdateInfo accepts the band app's package;
            // otherwise nothing further happens here.
            if (new PayControl(context).checkUpdateInfo("com.garbebex.sharkeyII")) {
                if (setBluetooth(activity, context)) {
                    if (LNTReData.business == null) {
                        mDialogWait.setTips("正在连接手环...");
                        mDialogWaitShow();
                        WatchUtil.connectWatch(context, handler);
                    } else {
                        // A business object whose bleState is false means the band is not
                        // connected, so the user is asked to open the band app instead.
                        if (LNTReData.business.bleState()) {
                            showDialogBar("订单补充中...");
                            mDialogWaitNfc.setprogressBar(0);
                            //读取设备id请求
                            WatchUtil.getDeviceId(context, handler);
                        } else {
                            //弹出提示框
                            showStartAppDialog();
                        }
                    }
                }
            }
        } else if (typeCode == RechargeUtil.OMA) {
            LNTReData.connecttype = "2";
            // Any exception from OMAUtil.connect is taken to mean the phone lacks OMA support and
            // is shown only as a toast.
            try {
                OMAUtil.connect(context, handler);
            } catch (Exception e) {
                showToast("此手机暂不支持该功能");
            }
        } else if (typeCode == RechargeUtil.LINKLOVE) { //手环
            LNTReData.connecttype = "2";
            mConnectImplUtil = new ConnectImplUtil();
            if (setBluetooth(activity, context)) {
                if (mConnectImplUtil.linkLoveConnectState()) {
                    // Already linked: power on and check the card number as after a connect.
                    new Thread(new PowerOnRunnable(new ConnectResultCallback(this))).start();
                } else {
                    connectLinkLove();
                }
            }
        }
    }


    /**
     * 连接手环
     */
    final void connectLinkLove() {
        mDialogWait.setTips("正在连接手环...");
        mDialogWaitShow();
        String linkLoveMac = LNTReData.mShared.getString("linklove_mac", "");
        // Uses RechargeUtil.applicationContext when it is set, else the context given to
        // addRecharge.
        Context context = RechargeUtil.applicationContext != null ? RechargeUtil.applicationContext : this.context;

        // The factory is created once and kept in LNTReData; when closeConnect is set, the BLE
        // link service is closed before the factory is built.
        if (LNTReData.connectFactoryImpl == null) {
            if (LNTReData.closeConnect) {
                ServiceUtils.CLOSE_LINK_BLE(context);
            }
            LNTReData.connectFactoryImpl = ConnectBLEFactoryImpl.getInstance(context, RechargeUtil.mProvider);
        }

        // The connect result goes to a ConnectResultCallback, which calls back into this instance.
        LNTReData.connectFactoryImpl.connection(context, linkLoveMac, new ConnectResultCallback(this));
    }

    /**
     * 扫描连接手环
     */
    final void findDevice(Context context, String MAC) {
        LNTReData.LntLog("LNT", "连接手环    MAC：" + MAC);
        mDialogWait.setTips("正在连接手环...");
        mDialogWaitShow();
        // A null or empty MAC scans for any device; otherwise only the stored address is looked
        // for.
        if (MAC == null || MAC.isEmpty()) {
            LNTReData.quinticDeviceFactory.findDevice(new DeviceConnectCallback(this, context));
        } else {
            LNTReData.quinticDeviceFactory.findDevice(MAC, new DeviceConnectCallback(this, context));
        }
    }

    /**
     * Builds a login packet from the platform id, a JSON body with the user id and tag "3", stores
     * it in post_input[0] and posts it under "recharge_init_business"; the reply arrives at
     * handler. For username "abc" the body is {"userid":"abc"}.
     */
    public void sendNfcBusiness() {
        LNTReData.LntLog("LNT", "发送业务请求");
        showDialogBar("订单补充中...");
        mDialogWaitNfc.setprogressBar(0);
        //请求参数
        String appID = LNTReData.platform;
        String message = "{\"userid\":\"" + username + "\"}";
        String tag = "3"; //充值
        LNTReData.post_input[0] = LntCzPacketAnalyze.APPLogin(new String[]{appID, message, tag});
        mLNTReHttpClient.post_connect(activity, handler, "recharge_init_business");
    }

    private boolean setBluetooth(Activity activity, Context context) {
        BluetoothManager mBluetoothManager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter mBluetoothAdapter = mBluetoothManager.getAdapter();
        // 检查设备上是否支持蓝牙
        if (LNTReData.getSDKVersionNumber() < 18) {
            showToast(context, "此功能要求 Android 4.3以上版本");
            return false;
        }
        if (mBluetoothAdapter == null) {
            showToast(context, "该设备不支持蓝牙");
            return false;
        }
        // While Bluetooth is off this returns false; once the user lets it be turned on, the
        // recharge resumes on message 209.
        if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) { // 未打开蓝牙
            if (!mBluetoothAdapter.isEnabled()) {
                mDialogShConnect.setDialogText("手环充值必须开启手机蓝牙，是否允许？");
                mDialogShConnect.setDialogListener(new EnableBluetoothListener(this, mBluetoothAdapter, activity));
                mDialogShConnect.show();
            }
            return false;
        }
        return true;
    }

    /**
     * Called with the card number read from the device; a match goes on to the business request, a
     * mismatch ends the run with a return dialog.
     */
    final void showAddOrderId(String orderId) {
        if (parserCardNumber(orderId)) {
            if (mDialogWait.isShowing()) {
                mDialogWait.dismiss();
            }
            //发送业务
            sendNfcBusiness();
        } else {
            mDialogWaitDismiss();
            if (typeCode == RechargeUtil.LINKLOVE) {
                mConnectImplUtil.closeLinkLoveConnect(context);
            }
            mDialogShConnect.setDialogText("连接的该手环与补充订单卡号不一致请重新连接");
            mDialogShConnect.setDialogListener(new NoopDialogListener(this));
            mDialogShConnect.showReturnDialog();
        }
    }

    //解析和校验 补充订单卡号
    private boolean parserCardNumber(String oderCradId) {
        boolean isAddOrderSuccess = false;
        if (!TextUtils.isEmpty(oderCradId)) {
            String mCardId10 = oderCradId.substring(oderCradId.length() - 10, oderCradId.length());
            String mAddOrderId = LNTReData.order_ljid;
            mAddOrderId = mAddOrderId.substring(mAddOrderId.length() - 10, mAddOrderId.length());
            if (mCardId10.equals(mAddOrderId)) {
                isAddOrderSuccess = true;
            }
        }
        return isAddOrderSuccess;
    }

    /**
     * OMA 获取卡号
     **/
    final String getOMACardId() {
        String card_id = null;
        if (!TextUtils.isEmpty(LNTReData.tc_log[1]) && LNTReData.tc_log[1].length() > 10) {
            LNTReData.oma_ljid = LNTReData.tc_log[1].substring(0, 16);
            card_id = LNTReData.oma_ljid;
            card_id.substring(card_id.length() - 10, card_id.length());
            LNTReData.putString("oma_lj_cardid", LNTReData.oma_ljid);
            OMAUtil.closeCommunication();
        }
        return card_id;
    }

    /**
     * Reset to 1 and an empty string at the start of each addRecharge run.
     */
    int content = 1;
    String message_type = "";


    /**
     * 发送数据
     */
    final void sendTransmission(String[] isoDepTransceive) {
        tc_byte = LntCzPacketAnalyze.tore2byte(isoDepTransceive);

        LNTReData.tc_log = new String[tc_byte.length];
        LNTReData.tc_byte_tab = 0;

        LNTReData.LntLog("LNT", "send: 0     " + tc_byte.length + "  " + LNTReData.formatBytes(tc_byte[0]));
        PowerUtil.Transmission(tc_byte[0], handler, activity, context, "", 0);
    }

    /**
     * 发送充值指令
     */
    final boolean nfcSend(int len) {
        boolean isNFCSend = false;
        boolean isSteup = true;
        // tc_byte and tc_log must both hold at least len entries. A "6900" reply (card removed) is
        // still recorded and makes the result false; the caller then shows the warning.
        for (int j = 0; j < len; j++) {
            LNTReData.LntLog("NFC", "send " + j + " = " + LNTReData.formatBytes(tc_byte[j]));
            String benNFCSendRecive = LNTReData.formatBytes(LNTReData.nfc.LntNfctransceive(tc_byte[j]));
            LNTReData.LntLog("NFC", "result " + j + " = " + benNFCSendRecive);

            if (!benNFCSendRecive.equals("6900")) {
                LNTReData.tc_log[j] = benNFCSendRecive;
            } else if (benNFCSendRecive.equals("6900")) {
                LNTReData.tc_log[j] = benNFCSendRecive;
                isSteup = false;
            }
        }
        // False once the card left the field; the replies themselves are checked by compareValue.
        isNFCSend = isSteup;
        return isNFCSend;
    }


    /**
     * Thirty slots, of which addRecharge fills only the first two (select DDF1, then read binary).
     */
    public byte[][] zl_str = new byte[30][];

    /**
     * Both are reset per run in addRecharge; the local rechargeSuccess in compareValue hides the
     * field and never writes it.
     */
    boolean isQueryCardNum = true;
    boolean rechargeSuccess = false;

    /**
     * 校验充值是否成功
     */
    final boolean compareValue() {
        boolean rechargeSuccess = false;
        boolean isSetup = true;
        for (int i = 0; i < LNTReData.tc_log.length; i++) {
            String expect_value = LNTReData.expect_return[i];
            expect_value = expect_value.substring(0, expect_value.length() - 1);
            LNTReData.LntLog("NFC", "充值 expect " + i + " = " + expect_value);
            String result_value = LNTReData.tc_log[i].substring(LNTReData.tc_log[i].length() - 4, LNTReData.tc_log[i].length() - 1);
            LNTReData.LntLog("NFC", "充值 result " + i + " = " + LNTReData.tc_log[i] + " ======== " + result_value);

            if (!TextUtils.isEmpty(result_value) && result_value.equals(expect_value)) {
                if (isSetup) {
                    rechargeSuccess = true;
                }
            } else {
                isSetup = false;
                rechargeSuccess = false;
                LNTReData.LntLog("NFC", "==========预期返回值错误==========");
            }
        }
        return rechargeSuccess;
    }

    /**
     * 弹出等待框
     */
    final void mDialogWaitShow() {
        if (!mDialogWait.isShowing()) {
            mDialogWait.show();
        }
    }

    /**
     * 关闭等待框
     */
    final void mDialogWaitDismiss() {
        if (mDialogWait.isShowing()) {
            mDialogWait.dismiss();
        }
        if (mDialogWaitNfc.isShowing()) {
            mDialogWaitNfc.dismiss();
        }
    }

    /**
     * 弹出进度条
     */
    final void showDialogBar(String tips) {
        if (!mDialogWaitNfc.isShowing()) {
            mDialogWaitNfc.showProgressBar(tips);
        }
    }

    /**
     * 显示充值成功
     */
    final void showRechargeSuccess() {
        // Progress reaches 100 before both wait dialogs close; the caller gets message 4 only when
        // the user presses the return button.
        mDialogWaitNfc.setprogressBar(100);
        mDialogWaitDismiss();
        mDialogShConnect.setDialogText("充值成功");
        mDialogShConnect.setDialogListener(new SendMessageListener(this));
        mDialogShConnect.showReturnDialog();
    }


    /**
     * 提示打开握奇穿戴APP连接手环
     */
    final void showStartAppDialog() {
        mDialogShConnect.setDialogText("握奇手环未连接,是否打开握奇穿戴APP连接手环?");
        mDialogShConnect.setDialogListener(new WatchAppListener(this));
        mDialogShConnect.show();
    }

    /**
     * Shows a long toast on the given context, unlike showToast(String), which goes through
     * ToastUtil with the field context.
     */
    private void showToast(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * 显示提示
     */
    final void showToast(String tips) {
        ToastUtil.showToast(context, tips);
    }

    /**
     * 写指令
     */
    Handler handler = new AddRechargeHandler(this);

    /**
     * Power-on failure of the band (204).
     */
    Handler powerOn = new AddRechargePowerOnFailHandler(this);
}
