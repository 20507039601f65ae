package com.evvonix.rechargelibrary.impl;

import android.app.Activity;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.nfc.NfcAdapter;
import android.os.Handler;
import android.os.Message;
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

import java.util.List;

/**
 * @ClassName AddRecharge
 * @Description 充值
 */
public class AddRecharge implements CloseCallbackInterface {

    ConnectImplUtil mConnectImplUtil;
    String username, MAC;
    private PendingIntent mPendingIntent;
    DialogWait mDialogWait;
    DialogCollections mDialogShConnect;
    private DialogOpenNfc mDialogOpenNfc;
    private NfcAdapter mNfcAdapter;
    LNTReHttpClient mLNTReHttpClient;
    Context context;
    DialogWaitNfc mDialogWaitNfc;
    private NFCUtil mNfcUtil;
    private DialogView mDialogView;
    Handler mHandler;
    Activity activity;
    byte[][] tc_byte; //充值指令
    private boolean isNext = true;

    int typeCode;

    boolean isOpenWatchApp = false;

    /**
     * 释放资源
     */
    @Override
    public void onClose() {
        // Clearing the static device and business makes the next addRecharge connect again instead
        // of reusing them.
        this.activity = null;
        if (LNTReData.device != null) {
            LNTReData.device = null;
        }
        if (LNTReData.business != null) {
            LNTReData.business = null;
        }
    }

    public boolean isDialogView() {
        return mDialogView != null && mDialogView.isShowing();
    }

    /**
     * Same as returning isOpenWatchApp.
     */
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

        mLNTReHttpClient = new LNTReHttpClient();
        // Resources are looked up by name in the host package; getIdentifier returns 0 when the
        // name is missing.
        mDialogWaitNfc = new DialogWaitNfc(context, context.getResources().getIdentifier("lntsdk_loading_blue", "anim", context.getPackageName()), "正在充值");
        mDialogWait = new DialogWait(context);
        mDialogShConnect = new DialogCollections(context);
        mDialogOpenNfc = new DialogOpenNfc(context);
        mDialogView = new DialogView(context, context.getResources().getIdentifier("lntsdk_please", "drawable", context.getPackageName()), "请把卡片放在感应区");
        mNfcUtil = new NFCUtil(context);
        // 卡片指令：选择 DDF1 目录、读取 0x95 文件
        zl_str[0] = new byte[]{0x00, (byte) 0xA4, 0x00, 0x00, 0x02, (byte) 0xDD, (byte) 0xF1};
        // P1 0x95 has its high bit set, so it addresses short file 0x15; P2 is offset 8 and the
        // last byte asks for 8 bytes.
        zl_str[1] = new byte[]{0x00, (byte) 0xB0, (byte) 0x95, 0x08, 0x08};
        // Registers this instance as the close callback held by AddRechargeUtil.
        AddRechargeUtil.closeInterface = this;


        LNTReData.mShared = context.getSharedPreferences("recharge_mac", Context.MODE_PRIVATE);
        // An empty stored MAC makes findDevice scan without a target address.
        MAC = LNTReData.mShared.getString("mac", "");
        if (TextUtils.isEmpty(MAC)) {
            MAC = "";
        }

        this.username = username;

        // Picks the channel: 200 Bluetooth device, 201 NFC, 202 the com.garbebex.sharkeyII band,
        // 203 OMA, 204 band through ConnectImplUtil. Any other code only builds the dialogs and
        // returns.
        if (typeCode == 200) { //蓝牙
            // connecttype is "3" for 200 and 202 and "2" for the rest; the 85 reply reads it
            // before disconnecting.
            LNTReData.connecttype = "3";
            if (setBluetooth(activity, context)) {
                // A device left from an earlier run is powered on directly. onClose clears it,
                // which forces a new scan here.
                if (LNTReData.device == null) {
                    findDevice(context, MAC);
                } else {
                    showDialogBar("订单补充中...");
                    mDialogWaitNfc.setprogressBar(0);
                    //发送卡请求
                    PowerUtil.PowerOn(context, handler, activity);
                }
            }
        } else if (typeCode == 201) { //NFC
            LNTReData.connecttype = "2";
            sendNfcBusiness();
        } else if (typeCode == 202) { //夏科
            LNTReData.connecttype = "3";
            if (new PayControl(context).checkUpdateInfo("com.garbebex.sharkeyII")) {
                if (setBluetooth(activity, context)) {
                    if (LNTReData.business == null) {
                        mDialogWait.setTips("正在连接手环...");
                        mDialogWaitShow();
                        WatchUtil.connectWatch(context, handler);
                    } else {
                        // A known business object whose BLE link is down leads to the prompt to
                        // open the band's app instead of reconnecting here.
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
        } else if (typeCode == 203) {
            LNTReData.connecttype = "2";
            try {
                OMAUtil.connect(context, handler);
            } catch (Exception e) {
                showToast("此手机暂不支持该功能");
            }
        } else if (typeCode == 204) { //手环
            LNTReData.connecttype = "2";
            mConnectImplUtil = new ConnectImplUtil();
            if (setBluetooth(activity, context)) {
                if (mConnectImplUtil.linkLoveConnectState()) {
                    sendNfcBusiness();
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
        // Uses the application context when set; the factory below is kept in a static field
        // across runs.
        Context context = RechargeUtil.applicationContext != null ? RechargeUtil.applicationContext : this.context;

        // Created once and kept statically; when closeConnect is set, any open band link is closed
        // before that first creation.
        if (LNTReData.connectFactoryImpl == null) {
            if (LNTReData.closeConnect) {
                ServiceUtils.CLOSE_LINK_BLE(context);
            }
            LNTReData.connectFactoryImpl = ConnectBLEFactoryImpl.getInstance(context, RechargeUtil.mProvider);
        }

        LNTReData.connectFactoryImpl.connection(context, linkLoveMac, new ConnectCallBack() {

            @Override
            public void onSuccess() {
                sendNfcBusiness();
            }

            @Override
            public void onFailure() {
                ToastUtil.showToast(AddRecharge.this.context, AddRecharge.this.context.getString(RechargeUtil.resource.getIdentifier(
                        "connect_error", "string", AddRecharge.this.context.getPackageName())));
                mHandler.obtainMessage(3, LNTReData.ERROR_LOVE_CONNECT, 0).sendToTarget();
            }
        });
    }

    /**
     * 扫描连接手环
     */
    final void findDevice(Context context, String MAC) {
        LNTReData.LntLog("LNT", "连接手环    MAC：" + MAC);
        mDialogWait.setTips("正在连接手环...");
        mDialogWaitShow();
        ConnectCallBack connectCallBack = new ConnectCallBack() {
            @Override
            public void onSuccess() {
                WatchUtil.connectWatch(context, handler);
            }

            @Override
            public void onFailure() {
                ToastUtil.showToast(AddRecharge.this.context, AddRecharge.this.context.getString(RechargeUtil.resource.getIdentifier(
                        "connect_error", "string", AddRecharge.this.context.getPackageName())));
                mHandler.obtainMessage(LNTReData.LNT_RECHARGE_STATE_FAILED,
                        LNTReData.ERROR_SHARKEY_CONNECT, 0).sendToTarget();
            }
        };
        // Without a saved MAC the factory scans for any device; otherwise it looks for that
        // address.
        if (MAC == null || MAC.isEmpty()) {
            LNTReData.quinticDeviceFactory.findDevice(connectCallBack);
        } else {
            LNTReData.quinticDeviceFactory.findDevice(MAC, connectCallBack);
        }
    }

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
        // While Bluetooth is off this always returns false, whatever the user picks: the left
        // button only turns the adapter on and the right one finishes the activity, so the
        // recharge must be started again afterwards.
        if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) { // 未打开蓝牙
            if (!mBluetoothAdapter.isEnabled()) {
                mDialogShConnect.setDialogText("手环充值必须开启手机蓝牙，是否允许？");
                mDialogShConnect.setDialogListener(new DialogCollections.DialogListener() {
                    @Override
                    public void leftRunnable() {
                        mBluetoothAdapter.enable();
                    }

                    @Override
                    public void rightRunnable() {
                        activity.finish();
                    }
                });
                mDialogShConnect.show();
            }
            return false;
        }
        return true;
    }

    final void showAddOrderId(String orderId) {
        // On a match only the plain wait dialog closes; the progress dialog stays up for the
        // business request.
        if (parserCardNumber(orderId)) {
            if (mDialogWait.isShowing()) {
                mDialogWait.dismiss();
            }
            //发送业务
            sendNfcBusiness();
        } else {
            mDialogWaitDismiss();
            // For the band (204) the link is closed so another band can be connected.
            if (typeCode == 204) {
                mConnectImplUtil.closeLinkLoveConnect(context);
            }
            mDialogShConnect.setDialogText("连接的该手环与补充订单卡号不一致请重新连接");
            mDialogShConnect.setDialogListener(new DialogCollections.DialogListener() {
                @Override
                public void leftRunnable() {
                }

                @Override
                public void rightRunnable() {
                    mHandler.obtainMessage(LNTReData.LNT_RECHARGE_STATE_FAILED, LNTReData.RECHARGE_FAILED, 0).sendToTarget();
                    DialogPrompt.showPromptRechargeFailed(context, "充值失败\n连接手环与当前账号不一致", handler);
                }
            });
            mDialogShConnect.showReturnDialog();
        }
    }

    //解析和校验 补充订单卡号
    private boolean parserCardNumber(String oderCradId) {
        boolean isAddOrderSuccess = false;
        if (!TextUtils.isEmpty(oderCradId)) {
            // Only the last ten characters are compared, so "0123456789ABCDEF" gives "6789ABCDEF".
            // Both this id and LNTReData.order_ljid need at least ten characters for substring.
            // Empty or null input returns false without reading order_ljid.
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
        // Returns null when the second response is empty or has ten characters or fewer. Otherwise
        // its first 16 characters become oma_ljid, are saved under "oma_lj_cardid", and the OMA
        // channel is closed.
        if (!TextUtils.isEmpty(LNTReData.tc_log[1]) && LNTReData.tc_log[1].length() > 10) {
            LNTReData.oma_ljid = LNTReData.tc_log[1].substring(0, 16);
            card_id = LNTReData.oma_ljid;
            card_id.substring(card_id.length() - 10, card_id.length());
            LNTReData.putString("oma_lj_cardid", LNTReData.oma_ljid);
            OMAUtil.closeCommunication();
        }
        return card_id;
    }

    int content = 1;
    String message_type = "";


    /**
     * 发送数据
     */
    final void sendTransmission(String[] isoDepTransceive) {
        tc_byte = LntCzPacketAnalyze.tore2byte(isoDepTransceive);

        // tc_log is resized to one slot per command and the shared index is reset to 0 before the
        // first command goes out, so slots from an earlier run are not read as this run's replies.
        LNTReData.tc_log = new String[tc_byte.length];
        LNTReData.tc_byte_tab = 0;

        // The log reads tc_byte[content] with content at 1, so the command list needs at least two
        // entries.
        LNTReData.LntLog("LNT", "send: " + content + "     " + tc_byte.length + "  " + LNTReData.formatBytes(tc_byte[content]));
        // Only the command at index 0 is sent from here.
        PowerUtil.Transmission(tc_byte[0], handler, activity, context, "", 0);
    }

    /**
     * 发送充值指令
     */
    final boolean nfcSend(int len) {
        boolean isNFCSend = false;
        boolean isSteup = true;
        // Runs on a worker thread (see the 1004 branch), so tc_byte and tc_log must both hold at
        // least len entries. A "6900" reply is still recorded, and its warning toast appears at
        // most once per call.
        for (int j = 0; j < len; j++) {
            LNTReData.LntLog("NFC", "send " + j + " = " + LNTReData.formatBytes(tc_byte[j]));
            String benNFCSendRecive = LNTReData.formatBytes(LNTReData.nfc.LntNfctransceive(tc_byte[j]));
            LNTReData.LntLog("NFC", "result " + j + " = " + benNFCSendRecive);

            if (!benNFCSendRecive.equals("6900")) {
                LNTReData.tc_log[j] = benNFCSendRecive;
            } else if (benNFCSendRecive.equals("6900")) {
                LNTReData.tc_log[j] = benNFCSendRecive;
                if (isSteup) {
                    isSteup = false;
                    showToast("充值过程中请不要移开卡片");
                }
            }
        }
        // Always true; the outcome of each command lives only in tc_log, which compareValue
        // checks.
        isNFCSend = true;
        return isNFCSend;
    }


    public byte[][] zl_str = new byte[30][];

    boolean isQueryCardNum = true;
    boolean rechargeSuccess = false;

    /**
     * 校验充值是否成功
     */
    final boolean compareValue() {
        boolean rechargeSuccess = false;
        boolean isSetup = true;
        // Success needs every response to match. After the first mismatch isSetup stays false, so
        // later matches cannot set the result back to true. An empty tc_log returns false.
        for (int i = 0; i < LNTReData.tc_log.length; i++) {
            String expect_value = LNTReData.expect_return[i];
            // Each expected value drops its last character, so "9000" becomes "900". Together with
            // the cut below, only the first three hex digits of each status word are compared.
            expect_value = expect_value.substring(0, expect_value.length() - 1);
            LNTReData.LntLog("NFC", "充值 expect " + i + " = " + expect_value);
            // Takes characters length-4 to length-1 of the response, so "...9000" gives "900".
            // Each response needs at least four characters, and expect_return needs an entry for
            // every tc_log index.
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
        // Only the first call shows the bar with its tips; later calls while it is up keep the old
        // text.
        if (!mDialogWaitNfc.isShowing()) {
            mDialogWaitNfc.showProgressBar(tips);
        }
    }

    /**
     * 显示充值成功
     */
    final void showRechargeSuccess() {
        // Progress reaches 100 before both wait dialogs close; the success state reaches the
        // caller only when the user presses the right button.
        mDialogWaitNfc.setprogressBar(100);
        mDialogWaitDismiss();
        mDialogShConnect.setDialogText("充值成功");
        mDialogShConnect.setDialogListener(new DialogCollections.DialogListener() {
            @Override
            public void leftRunnable() {
            }

            @Override
            public void rightRunnable() {
                mHandler.obtainMessage(LNTReData.LNT_RECHARGE_STATE_SUCCESS, 0, 0).sendToTarget();
            }
        });
        mDialogShConnect.showReturnDialog();
    }


    /**
     * 提示打开握奇穿戴APP连接手环
     */
    final void showStartAppDialog() {
        mDialogShConnect.setDialogText("握奇手环未连接,是否打开握奇穿戴APP连接手环?");
        mDialogShConnect.setDialogListener(new DialogCollections.DialogListener() {
            @Override
            public void leftRunnable() {
            }

            @Override
            public void rightRunnable() {
                // Set before launching the app so openWatchApp() reports that the user left for
                // it; setIsOpenWatchApp() clears it.
                isOpenWatchApp = true;
                PackageInfo packageInfo = null;
                try {
                    String packageName = "com.garbebex.sharkeyII";
                    packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                    Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
                    resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    resolveIntent.setPackage(packageInfo.packageName);

                    List<ResolveInfo> resolveinfoList = context.getPackageManager().queryIntentActivities(resolveIntent, 0);

                    ResolveInfo resolveinfo = resolveinfoList.iterator().next();
                    if (resolveinfo != null) {
                        packageName = resolveinfo.activityInfo.packageName;
                        String className = resolveinfo.activityInfo.name;
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        ComponentName cn = new ComponentName(packageName, className);
                        intent.setComponent(cn);
                        // NEW_TASK is required when starting an activity from a context that may
                        // not be an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    ToastUtil.makeToast(context, "该手机未安装该APP");
                }
            }
        });
        mDialogShConnect.show();
    }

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
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // powerOn and sendTransmit run off the main thread. mConnectImplUtil is created only
            // for typeCode 204, and the forward handler is set before the thread starts.
            if (msg.arg1 == 100) {
                AddRechargeUtil.setFormwardHandler(mHandler);        //转发消息管道
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if ((Boolean) LNTReData.connectFactoryImpl.powerOn()) {
                            int len = tc_byte.length;
                            mConnectImplUtil.sendTransmit(handler, len, tc_byte);
                        }

                    }
                }).start();
            } else if (msg.arg1 == 668) {
                // ISO 7816 GET CHALLENGE asking the card for 8 bytes.
                PowerUtil.Transmission("0084000008", handler, activity, context, "", 1);
            } else if (msg.arg1 == 669) {
                LNTReData.isRecharge = true;
                showDialogBar("订单补充中...");
                mDialogWaitNfc.setprogressBar(0);
                LNTReData.post_input[0] = LntCzPacketAnalyze.PowerInfor(tc_byte);
                mLNTReHttpClient.post_connect(activity, handler, "recharge_ljauth_check");
            } else if (msg.arg1 == LNTReData.LNT_RECHARGE_STATE_DISMISS) {
                ToastUtil.makeToast(context, "网络请求超时");
                mHandler.obtainMessage(LNTReData.LNT_RECHARGE_STATE_FAILED,
                        LNTReData.ERROR_HTTP, 3000).sendToTarget();
            } else {
                if (msg.arg1 == 1) {
                    showDialogBar("订单补充中...");
                    mDialogWaitNfc.setprogressBar(0);
                    // ISO 7816 SELECT of the master file 3F00.
                    PowerUtil.Transmission("00A40000023F00", handler, activity, context, "", 1);
                    //补充订单卡号
                } else if (msg.arg1 == 2) {
                    // The card number is the first 16 characters of the second response. ljid
                    // keeps all 16, and only the last ten, substring(6, 16), go on to the order
                    // check.
                    String lj_id = LNTReData.tc_log[1].substring(0, 16);
                    LNTReData.ljid = lj_id;
                    lj_id = lj_id.substring(lj_id.length() - 10, lj_id.length());
                    LNTReData.putString("lj_cardid", LNTReData.ljid);
                    LNTReData.showLog("补充订单卡号 === " + LNTReData.ljid);
                    if (typeCode == 200) {
                        showAddOrderId(lj_id);
                    } else {
                        sendNfcBusiness();
                    }
                    //业务请求成功
                } else if (msg.arg1 == 3) {
                    LNTReData.LntLog("AddRecharge", "业务请求成功" + mNfcAdapter + "   " + msg.arg2);
                    showDialogBar("订单补充中...");
                    mDialogWaitNfc.setprogressBar(0);
                    // 80 and 85 are the accepted business replies. For Bluetooth (200) the branch
                    // ends in return: 80 goes on to the auth check, while 85 disconnects the
                    // device when closeConnect is set and reports ERROR_RECHARGE_BIZ. Other types
                    // continue below.
                    if (msg.arg2 == 80 || msg.arg2 == 85) {
                        if (typeCode == 200) {
                            if (msg.arg2 == 80) {
                                LNTReData.post_input[0] = LntCzPacketAnalyze.PowerInfor(tc_byte);
                                mLNTReHttpClient.post_connect(activity, handler, "recharge_ljauth_check");
                            } else {
                                if (typeCode == 200) {
                                    if (LNTReData.closeConnect) {
                                        Context context = AddRecharge.this.context;
                                        if (LNTReData.connecttype.equals("3")) {
                                            if (RechargeUtil.applicationContext != null) {
                                                context = RechargeUtil.applicationContext;
                                            }
                                            LNTReData.device.disconnect(context);
                                        }
                                    }
                                }
                                mHandler.obtainMessage(LNTReData.LNT_RECHARGE_STATE_FAILED,
                                        LNTReData.ERROR_RECHARGE_BIZ, 3000).sendToTarget();
                            }
                            return;
                        }
                        // Without a Bluetooth device, a set NFC adapter only gets a toast asking
                        // for the card; with no adapter the failure is reported as NFC_FAILED.
                        if (LNTReData.device == null) {
                            mDialogWaitNfc.setprogressBar(0);
                            if (mNfcAdapter != null) {
                                ToastUtil.showToast(context, " 请将卡片放在感应区");

                            } else {
                                mHandler.obtainMessage(LNTReData.LNT_RECHARGE_STATE_FAILED,
                                        LNTReData.NFC_FAILED, 0).sendToTarget();
                            }
                        } else {
                            PowerUtil.PowerOn(context, handler, activity);
                        }
                    } else if (msg.arg2 == 120) {
                        ToastUtil.makeToast(context, "写入手环的数据为空请检测通信");
                        mHandler.obtainMessage(LNTReData.LNT_RECHARGE_STATE_FAILED,
                                LNTReData.WRITE_BAND_DATA_EMPTY, 0).sendToTarget();
                    } else {
                        mHandler.obtainMessage(LNTReData.LNT_RECHARGE_STATE_FAILED,
                                LNTReData.NO_ACTIVE, 0).sendToTarget();
                    }
                    //校验充值失败
                } else if (msg.arg1 == 1000) {
                    LNTReData.LntLog("AddRecharge", "校验失败" + isQueryCardNum);

                    mHandler.obtainMessage(LNTReData.LNT_RECHARGE_STATE_FAILED, LNTReData.RECHARGE_VERIFICATION_FAILED, 0,
                            LNTReData.tc_log[isQueryCardNum ? LNTReData.tc_log.length - 1 : LNTReData.tc_log.length - 2].substring(2)).sendToTarget();
                    //校验成功
                } else if (msg.arg1 == 1002) {
                    // isQueryCardNum starts true, so the first 1002 message runs the balance
                    // check.
                    if (isQueryCardNum) {
                        LNTReData.LNT_RECHARGE_TYPE = RechargeUtil.CARDNUM;
                        LNTReData.isRootResgin = true;  //不需要检测充值结果

                        // A failed comparison flips isQueryCardNum to false, so the next 1002
                        // message takes the else branch and compares again without the balance
                        // check.
                        rechargeSuccess = compareValue();
                        if (!rechargeSuccess) {
                            isQueryCardNum = false;
                        }
                        LNTReData.LNT_RECHARGE_TYPE = RechargeUtil.RECHARGE_ING;

                        if ((Double.parseDouble(LNTReData.new_balance) == (LNTReData.old_balance + LNTReData.money)) || Double.parseDouble(LNTReData.new_balance) != LNTReData.old_balance) {
                            isNext = false;
                            DialogPrompt.closePrompt();
                            LNTReData.isTransmission = false;
                            LNTReData.isCloseSuccess = true;
                            showToast("充值较验失败");
                            DialogPrompt.showPrompRecharge("充值失败,请重新充值", "", "", "", context, 1, handler, 0, new String[]{}, LNTReData.LNT_RECHARGE_STATE_FAILED_OK);
                        }
                    } else {
                        if (compareValue()) {
                            //充值成功， 发送一条校验卡号，并提示充值成功，请移开卡片
                            LNTReData.LntLog("NFC", "充值  校验  tc_log19 = " + LNTReData.tc_log[19] + "     tc_log18 = " + LNTReData.tc_log[18]);
                            LNTReData.isTransmission = false;
                            LNTReData.isCloseSuccess = true;
                            LNTReData.PROMPT_NUM = 4;

                            AddRechargeUtil.showAddOrderSuccess();
                        }
                    }
                    //解析卡号 校验充值结果
                } else if (msg.arg1 == 1003) {
                    // ISO 7816 READ BINARY with P1 0x95: short file 0x15, offset 9, 12 bytes.
                    PowerUtil.ReadLoveInfor(context, "00B095090C");
                    //查询卡号
                } else if (msg.arg1 == 1004) {
                    showDialogBar(context.getResources().getString(context.getResources().getIdentifier("lntsdk_recharge_ing", "string", context.getPackageName())));
                    mDialogWaitNfc.setprogressBar(0);
                    LNTReData.isRootResgin = true;  //不需要检测充值结果
                    // Commands go out on a worker thread; 666 is posted to the caller's handler
                    // right away, without waiting for nfcSend to finish.
                    new Thread(new Runnable() {  //发送充值指令
                        @Override
                        public void run() {
                            nfcSend(LNTReData.order_power.length);
                        }
                    }).start();

                    mHandler.sendEmptyMessage(666);
                } else if (msg.arg1 == 1001) {
                    mHandler.obtainMessage(LNTReData.LNT_RECHARGE_STATE_FAILED,
                            LNTReData.RECHARGE_FAILED, 0).sendToTarget();
                    DialogPrompt.showPromptRechargeFailed(context, LNTReData.mPromptError, handler);
                } else if (msg.arg1 == 2222) {
                    if (DialogPrompt.isActivityStatus()) {
                        DialogPrompt.closePrompt();
                    }
                } else if (msg.arg1 == 3000) {  //线程消息
                    if (msg.obj.toString().equals("连接手环错误")) {
                        mDialogWaitDismiss();
                        mDialogShConnect.setDialogText("连接手环错误\n错误原因为 \n" + msg.obj.toString());
                        mDialogShConnect.setDialogListener(new DialogCollections.DialogListener() {
                            @Override
                            public void leftRunnable() {
                                connectLinkLove();
                            }

                            @Override
                            public void rightRunnable() {
                                if (LNTReData.closeConnect) {
                                    mConnectImplUtil.closeLinkLoveConnect(context);
                                }

                                mHandler.obtainMessage(LNTReData.LNT_RECHARGE_STATE_FAILED,
                                        LNTReData.ERROR_LOVE_CONNECT, 0).sendToTarget();
                            }
                        });
                        mDialogShConnect.showReturnDialog();
                    } else {
                        if (msg.obj == null) {
                            return;
                        }


                        String message = msg.obj.toString();
                        String RT_SUCCESS = "00";
                        String errorCode = RT_SUCCESS;
                        // Only the last four characters are checked for "9300", so the message
                        // needs at least four characters; "115f" matches anywhere in it. Both
                        // report ERROR_SMARTCARD_NO_RESPONSE.
                        if (message.substring(message.length() - 4).equals("9300")) {
                            errorCode = LNTReData.ERROR_SMARTCARD_NO_RESPONSE + "";
                            mHandler.obtainMessage(LNTReData.LNT_RECHARGE_STATE_FAILED,
                                    Integer.parseInt(errorCode), 0).sendToTarget();

                            // NFC is closed only while the prompt activity is showing.
                            if (DialogPrompt.isActivityStatus()) {
                                LNTReData.closeNfc();
                                rechargeSuccess = false;
                            }

                        } else if (message.contains("115f")) {
                            errorCode = LNTReData.ERROR_SMARTCARD_NO_RESPONSE + "";
                            mHandler.obtainMessage(LNTReData.LNT_RECHARGE_STATE_FAILED,
                                    Integer.parseInt(errorCode), 0).sendToTarget();
                            if (DialogPrompt.isActivityStatus()) {
                                LNTReData.closeNfc();
                                rechargeSuccess = false;
                            }

                        }
                    }
                }
            }
        }
    };

    Handler powerOn = new Handler() {
        public void handleMessage(Message msg) {
        }
    };
}
