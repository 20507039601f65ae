/*
 * Reads a card's records, each a date, an amount and a type, through the connection that typeCode
 * selects, and hands them to a RecordCallbackInterface. queryRecord and queryBleRecord store the
 * caller's activity, context, callback and dialog flag in fields and clear LNTReData.sh_cost. They
 * then connect or power on, and results come back as messages to handler. For the Quintic band,
 * handler sends the commands in zl_str one at a time. For the other device types, handler waits
 * for a single finished or failed message. In every case it builds the list with getListItems,
 * reports to recordCallback and closes the link. Device, business and MAC state is shared through
 * static fields of LNTReData, and onClose detaches this object from later messages.
 */
package com.evvonix.rechargelibrary.impl;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.symenia.quinticble.QuinticDevice;
import cn.symenia.quinticble.QuinticDeviceFactory;

import com.evvonix.connectfactorylibrary.ConnectReturnImpl;
import com.evvonix.rechargelibrary.util.ConnectImplUtil;
import com.evvonix.rechargelibrary.util.Const;
import com.evvonix.rechargelibrary.util.DialogWait;
import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.util.OMAUtil;
import com.evvonix.rechargelibrary.util.PayControl;
import com.evvonix.rechargelibrary.util.PowerUtil;
import com.evvonix.rechargelibrary.util.WatchUtil;
import com.evvonix.rechargelibrary.view.DialogCollections;
import com.evvonix.rechargelibrary.view.DialogListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each query call overwrites these fields, so one instance serves one query at a time; a second
 * call before the first finishes replaces its callback and activity.
 */
public class Record implements CloseCallbackInterface {

    /**
     * Only slots 0 to 15 are filled, by the two query methods; the handler stops at 16, so the
     * remaining slots are never read.
     */
    public byte[][] zl_str = new byte[30][];
    List<Map<String, Object>> list_record;
    Activity activity;
    DialogWait mDialogWait;
    DialogCollections mDialogShConnect;
    ConnectImplUtil mConnectImplUtil;
    /**
     * Chooses the branch in queryRecord, in the BLUETOOTH_ISOPEN reconnect and in which link is
     * closed after a watch-style result.
     */
    int typeCode;
    public RecordCallbackInterface recordCallback;
    Context context;
    String MAC;
    /**
     * When false, mDialogWaitShow and mDialogWaitDismiss do nothing, so the query runs without a
     * progress dialog.
     */
    private boolean isShowing;
    /**
     * Index of the next command in zl_str to send; it starts at 1 because index 0 is sent on
     * power-on, and it must be back at 1 before each new band query.
     */
    int content = 1;

    @Override
    public void onClose() {
        // With activity null, handler ignores every later message, so results that arrive after
        // close reach no callback.
        this.activity = null;
        if (LNTReData.business != null) {
            // Clearing the shared watch and band objects makes the next queryRecord reconnect
            // (connectWatch or findDevice) instead of reusing a closed link.
            LNTReData.business = null;
        }
        if (LNTReData.device != null) {
            LNTReData.device = null;
        }
        LNTReData.LntLog("LNT", "activity close");
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs Record, so Record
     * must be created on a thread with a Looper, normally the main thread, for these messages to
     * arrive.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (activity != null) {
                switch (msg.what) {
                    case Const.CLOSE_SUCCESS: //下电成功
                        LNTReData.LntLog("LNT", "下电成功");
                        break;
                    case Const.OPEN_SUCCESS: //上电成功
                        LNTReData.LntLog("LNT", "上电成功");
                        // The first command goes out with index 0; every later one is driven by
                        // TRANSMISSION_SUCCESS below.
                        PowerUtil.Transmission(zl_str[0], handler, activity, context, "record", 0);
                        break;
                    case Const.TRANSMISSION_SUCCESS: //发送成功
                        // Trace: after command 0 succeeds, content is 1, so zl_str[1] is sent and
                        // content becomes 2. This repeats until zl_str[15] is sent and content
                        // becomes 16. The next success then takes the completion branch, so
                        // exactly 16 commands (0 to 15) are sent.
                        if (content < 16) {
                            LNTReData.LntLog("LNT", "send  " + content);
                            PowerUtil.Transmission(zl_str[content], handler, activity, context, "record", content);
                        }
                        if (content == 16) {
                            list_record = getListItems();
                            LNTReData.LntLog("LNT", "查询成功返回list" + String.valueOf(list_record));
                            recordCallback.onSuccess("SUCCESS", list_record);
                            // Reset before power-off so the next band query starts again with
                            // zl_str[1] after its power-on.
                            content = 1;
                            PowerUtil.PowerOff(context, handler, activity);
                            mDialogWaitDismiss();
                        } else {
                            content = content + 1;
                        }
                        break;
                    case Const.TRANSMISSION_FAIL: //发送失败
                        recordCallback.onFail("消息发送失败");
                        // A failure at any command ends the whole query: the counter is reset, the
                        // card is powered off and no partial list is reported.
                        content = 1;
                        PowerUtil.PowerOff(context, handler, activity);
                        mDialogWaitDismiss();
                        LNTReData.LntLog("LNT", "下电成功");
                        break;
                    case Const.CLOSE_FAIL: //下电失败
                        LNTReData.LntLog("LNT", "下电失败");
                        break;
                    case Const.OPEN_FAIL: //上电失败
                        LNTReData.LntLog("LNT", "上电失败");
                        // No power-off here, since power-on did not succeed; the callback gets the
                        // failure and the dialog closes.
                        recordCallback.onFail("上电失败");
                        mDialogWaitDismiss();
                        break;
                    case Const.BLUETOOTH_ISOPEN: //按设备类型重新连接
                        // Resumes the query that was waiting for the phone's Bluetooth to be
                        // switched on, using the same connect step queryRecord would have taken
                        // for that type.
                        if (typeCode == RechargeUtil.BLUETOOTH) {
                            findDevice(context, MAC);
                        } else if (typeCode == RechargeUtil.WATCH) {
                            mDialogWaitDismiss();
                            WatchUtil.connectWatch(context, handler);
                        } else if (typeCode == RechargeUtil.LINKLOVE) {
                            connectLinkLove();
                        }
                        break;
                    case Const.WATCH_CONNECT_SUCCESS:
                        // A connected watch whose business reports no BLE link cannot be read, so
                        // the user is offered the companion app instead.
                        if (LNTReData.business.bleState()) {
                            WatchUtil.getWatchRecord(handler);
                        } else {
                            mDialogWaitDismiss();
                            showStartAppDialog();
                        }
                        break;
                    case Const.WATCH_CONNECT_FAIL:
                        mDialogWaitDismiss();
                        recordCallback.onFail("手环连接失败");
                        break;
                    case Const.OMA_CONNECT:
                        try {
                            // Any exception while opening the channel or starting the read is
                            // reported as the phone not supporting the feature.
                            OMAUtil.openCommunication();
                            OMAUtil.getRecord(handler);
                        } catch (Exception e) {
                            mDialogWaitDismiss();
                            recordCallback.onFail("此手机暂不支持该功能！");
                        }
                        break;
                    // Completion shared by the watch, OMA and link-love paths. The link for OMA or
                    // link-love is closed before the callback, and the watch link is left open.
                    case Const.WATCH_QUERY_RECORD_SUCCESS:
                        list_record = getListItems();
                        LNTReData.LntLog("LNT", "查询成功返回list" + String.valueOf(list_record));

                        if (typeCode == RechargeUtil.OMA) {
                            OMAUtil.closeConnect();
                        } else if (typeCode == RechargeUtil.LINKLOVE) {
                            closeLinklove();
                        }

                        recordCallback.onSuccess("SUCCESS", list_record);
                        mDialogWaitDismiss();
                        break;
                    case Const.WATCH_QUERY_RECORD_FAIL:
                        if (typeCode == RechargeUtil.OMA) {
                            OMAUtil.closeConnect();
                        } else if (typeCode == RechargeUtil.LINKLOVE) {
                            closeLinklove();
                        }
                        mDialogWaitDismiss();
                        recordCallback.onFail("记录查询失败");
                        break;
                }
            } else {
                // Arriving after onClose, only the shared business is dropped; no callback runs.
                if (LNTReData.business != null) {
                    LNTReData.business = null;
                }
            }
        }
    };

    /**
     * Power-on failure of the untyped band path (RecordPowerOnRunnable).
     */
    Handler powerOn = new RecordPowerOnFailHandler(this);

    /**
     * Power-on failure of the typed path (RecordBlePowerOnRunnable); msg.what carries the type
     * code.
     */
    Handler powerOnHandler = new RecordBlePowerOnFailHandler(this);

    final void connectBle(final int typeCode) {
        mDialogWaitShow();
        // The MAC is read from preferences under a key built from the type code; for example,
        // typeCode 3 reads "3_mac". An empty string is passed when nothing is stored.
        LNTReData.connectFactoryImpl.connection(context, LNTReData.mShared.getString(typeCode + "_mac", ""), new RecordBleConnectReturn(this, typeCode));
    }


    /**
     * @param typeCode   设备类型
     * @param activity   上下文
     * @param context
     * @param isShowing  进度条显示隐藏
     * @param cardHCallb //回调
     */
    public void queryBleRecord(Activity activity, Context context, int typeCode, boolean isShowing, RecordCallbackInterface cardHCallb) {
        // Caller state is stored first because the handler and the connect callbacks read these
        // fields later, on other calls.
        this.activity = activity;
        this.context = context;
        this.typeCode = typeCode;
        this.isShowing = isShowing;
        this.recordCallback = cardHCallb;
        // Registers this instance so onClose can be reached through RecordUtil.closeInterface.
        RecordUtil.closeInterface = this;
        // Rows left from an earlier query (e.g. slot 0 from NfcQueryActivity) are not listed again.
        Arrays.fill(LNTReData.sh_cost, null);
        mDialogWait = new DialogWait(context);
        mConnectImplUtil = new ConnectImplUtil();
        mDialogShConnect = new DialogCollections(context);
        // Connection MACs are kept in the private "recharge_mac" preferences; connectBle reads
        // them through LNTReData.mShared.
        LNTReData.mShared = context.getSharedPreferences("recharge_mac", Context.MODE_PRIVATE);
        zl_str[0] = new byte[]{(byte) 0x00, (byte) 0xA4, (byte) 0x00, (byte) 0x00, (byte) 0x02, (byte) 0xDD, (byte) 0xF1};
        zl_str[1] = new byte[]{(byte) 0x00, (byte) 0xB0, (byte) 0x95, (byte) 0x08, (byte) 0x08};
        zl_str[2] = new byte[]{(byte) 0x00, (byte) 0xa4, (byte) 0x00, (byte) 0x00, (byte) 0x02, (byte) 0xdd, (byte) 0xf1};
        zl_str[3] = new byte[]{(byte) 0x00, (byte) 0xa4, (byte) 0x00, (byte) 0x00, (byte) 0x02, (byte) 0xad, (byte) 0xf3};
        zl_str[4] = new byte[]{(byte) 0x00, (byte) 0xb2, (byte) 0x01, (byte) 0xc4, (byte) 0x00};
        zl_str[5] = new byte[]{(byte) 0x00, (byte) 0xb2, (byte) 0x02, (byte) 0xc4, (byte) 0x00};
        zl_str[6] = new byte[]{(byte) 0x00, (byte) 0xb2, (byte) 0x03, (byte) 0xc4, (byte) 0x00};
        zl_str[7] = new byte[]{(byte) 0x00, (byte) 0xb2, (byte) 0x04, (byte) 0xc4, (byte) 0x00};
        zl_str[8] = new byte[]{(byte) 0x00, (byte) 0xb2, (byte) 0x05, (byte) 0xc4, (byte) 0x00};
        zl_str[9] = new byte[]{(byte) 0x00, (byte) 0xb2, (byte) 0x06, (byte) 0xc4, (byte) 0x00};
        zl_str[10] = new byte[]{(byte) 0x00, (byte) 0xb2, (byte) 0x07, (byte) 0xc4, (byte) 0x00};
        zl_str[11] = new byte[]{(byte) 0x00, (byte) 0xb2, (byte) 0x08, (byte) 0xc4, (byte) 0x00};
        zl_str[12] = new byte[]{(byte) 0x00, (byte) 0xb2, (byte) 0x09, (byte) 0xc4, (byte) 0x00};
        zl_str[13] = new byte[]{(byte) 0x00, (byte) 0xb2, (byte) 0x0a, (byte) 0xc4, (byte) 0x00};
        zl_str[14] = new byte[]{(byte) 0x00, (byte) 0xb2, (byte) 0x0b, (byte) 0xc4, (byte) 0x00};
        zl_str[15] = new byte[]{(byte) 0x00, (byte) 0xb2, (byte) 0x0c, (byte) 0xc4, (byte) 0x00};
        // Already connected: read straight away. Otherwise connect first, and
        // RecordBleConnectReturn receives the outcome.
        if (!mConnectImplUtil.connectState()) {
            connectBle(typeCode);
        } else {
            queryBleRecord(typeCode);
        }
    }

    /**
     * Powers on and reads on a worker thread (RecordBlePowerOnRunnable); the records come back to
     * handler as 308/309, a failed power-on goes to powerOnHandler.
     */
    final void queryBleRecord(final int typeCode) {
        // Runs off the calling thread so the power-on does not block it; the runnable gets this
        // Record to reach its handlers and fields.
        new Thread(new RecordBlePowerOnRunnable(this, typeCode)).start();
    }

    /**
     * @param typeCode   设备类型
     * @param activity   上下文
     * @param context
     * @param isShowing  进度条显示隐藏
     * @param senCardBCl 回调
     */
    public void queryRecord(Activity activity, final Context context, int typeCode, boolean isShowing, RecordCallbackInterface senCardBCl) {
        this.activity = activity;
        this.context = context;
        this.typeCode = typeCode;
        this.isShowing = isShowing;
        this.recordCallback = senCardBCl;
        RecordUtil.closeInterface = this;
        // Rows left from an earlier query (e.g. slot 0 from NfcQueryActivity) are not listed again.
        Arrays.fill(LNTReData.sh_cost, null);
        mDialogWait = new DialogWait(context);
        mConnectImplUtil = new ConnectImplUtil();
        mDialogShConnect = new DialogCollections(context);
        // Only this method sets quinticDeviceFactory, so findDevice depends on a prior queryRecord
        // call.
        LNTReData.quinticDeviceFactory = QuinticDeviceFactory.getInstance(context);
        LNTReData.mShared = context.getSharedPreferences("recharge_mac", Context.MODE_PRIVATE);
        zl_str[0] = new byte[]{(byte) 0x00, (byte) 0xA4, (byte) 0x00, (byte) 0x00, (byte) 0x02, (byte) 0xDD, (byte) 0xF1};
        zl_str[1] = new byte[]{(byte) 0x00, (byte) 0xB0, (byte) 0x95, (byte) 0x08, (byte) 0x08};
        zl_str[2] = new byte[]{(byte) 0x00, (byte) 0xa4, (byte) 0x00, (byte) 0x00, (byte) 0x02, (byte) 0xdd, (byte) 0xf1};
        zl_str[3] = new byte[]{(byte) 0x00, (byte) 0xa4, (byte) 0x00, (byte) 0x00, (byte) 0x02, (byte) 0xad, (byte) 0xf3};
        zl_str[4] = new byte[]{(byte) 0x00, (byte) 0xb2, (byte) 0x01, (byte) 0xc4, (byte) 0x00};
        zl_str[5] = new byte[]{(byte) 0x00, (byte) 0xb2, (byte) 0x02, (byte) 0xc4, (byte) 0x00};
        zl_str[6] = new byte[]{(byte) 0x00, (byte) 0xb2, (byte) 0x03, (byte) 0xc4, (byte) 0x00};
        zl_str[7] = new byte[]{(byte) 0x00, (byte) 0xb2, (byte) 0x04, (byte) 0xc4, (byte) 0x00};
        zl_str[8] = new byte[]{(byte) 0x00, (byte) 0xb2, (byte) 0x05, (byte) 0xc4, (byte) 0x00};
        zl_str[9] = new byte[]{(byte) 0x00, (byte) 0xb2, (byte) 0x06, (byte) 0xc4, (byte) 0x00};
        zl_str[10] = new byte[]{(byte) 0x00, (byte) 0xb2, (byte) 0x07, (byte) 0xc4, (byte) 0x00};
        zl_str[11] = new byte[]{(byte) 0x00, (byte) 0xb2, (byte) 0x08, (byte) 0xc4, (byte) 0x00};
        zl_str[12] = new byte[]{(byte) 0x00, (byte) 0xb2, (byte) 0x09, (byte) 0xc4, (byte) 0x00};
        zl_str[13] = new byte[]{(byte) 0x00, (byte) 0xb2, (byte) 0x0a, (byte) 0xc4, (byte) 0x00};
        zl_str[14] = new byte[]{(byte) 0x00, (byte) 0xb2, (byte) 0x0b, (byte) 0xc4, (byte) 0x00};
        zl_str[15] = new byte[]{(byte) 0x00, (byte) 0xb2, (byte) 0x0c, (byte) 0xc4, (byte) 0x00};
        if (typeCode == RechargeUtil.BLUETOOTH) {
            // An empty stored MAC makes findDevice scan without a target address.
            MAC = LNTReData.mShared.getString("mac", "");
            // When Bluetooth is off, setBluetooth asks to turn it on and the query resumes on
            // message 209.
            if (setBluetooth(activity, context))
                if (LNTReData.device == null) {
                    findDevice(context, MAC);
                } else {
                    mDialogWait.setTips("正在查询请稍候...");
                    mDialogWaitShow();
                    PowerUtil.PowerOn(context, handler, activity);
                }
        } else if (typeCode == RechargeUtil.WATCH) {
            // If this check returns false, nothing more happens here: no dialog, no callback.
            if (new PayControl(context).checkUpdateInfo("com.garbebex.sharkeyII")) {
                if (setBluetooth(activity, context)) {
                    if (LNTReData.business == null) {
                        mDialogWait.setTips("正在查询请稍候...");
                        mDialogWaitShow();
                        WatchUtil.connectWatch(context, handler);
                    } else {
                        if (LNTReData.business.bleState()) {
                            mDialogWait.setTips("正在查询请稍候...");
                            mDialogWaitShow();
                            WatchUtil.getWatchRecord(handler);
                        } else {
                            // Same fallback as WATCH_CONNECT_SUCCESS: a watch without a BLE link
                            // leads to the start-app dialog.
                            mDialogWaitDismiss();
                            showStartAppDialog();
                        }
                    }
                }
            }
        } else if (typeCode == RechargeUtil.OMA) {
            try {
                mDialogWait.setTips("正在查询请稍候...");
                mDialogWaitShow();
                // OMA_CONNECT arrives at the handler once connected, and the record read starts
                // there.
                OMAUtil.connect(context, handler);
            } catch (Exception e) {
                mDialogWaitDismiss();
                // A failure to connect is shown as a toast here, while failures after connecting
                // go through recordCallback.onFail.
                Toast.makeText(context, "此手机暂不支持该功能", Toast.LENGTH_LONG).show();
            }
        } else if (typeCode == RechargeUtil.LINKLOVE) {
            LNTReData.LINKLOVE_MAC = LNTReData.mShared.getString("linklove_mac", "");

            // An empty stored link-love MAC fails at once through the callback passed in, without
            // attempting a connection.
            if (TextUtils.isEmpty(LNTReData.LINKLOVE_MAC)) {
                senCardBCl.onFail("设备号不能为空");
            } else {
                // A connection that is already open skips straight to the power-on and read.
                if (!mConnectImplUtil.linkLoveConnectState()) {
                    connectLinkLove();
                } else {
                    queryRecord();
                }
            }
        }
    }

    /**
     * Powers on first (RecordPowerOnRunnable); results reach the main handler, so a band query
     * finishes through cases 308 and 309.
     */
    final void queryRecord() {
        // The worker thread gets this Record, so its results and failures come back through
        // handler and powerOn.
        new Thread(new RecordPowerOnRunnable(this)).start();
    }

    final void connectLinkLove() {
        mDialogWaitShow();
        LNTReData.connectFactoryImpl.connection(context, LNTReData.LINKLOVE_MAC, new ConnectReturnImpl() {
            @Override
            public void connectResult(boolean isSuccess, String mac) {
                if (isSuccess) {
                    Log.i("LINK", "=======查询记录  手环连接成功========");
                    // The MAC that actually connected is saved, so the next query connects to the
                    // same device.
                    LNTReData.putString("linklove_mac", mac);
                    queryRecord();
                } else {
                    mDialogWaitDismiss();
                    mDialogShConnect.setDialogText("手环连接失败是否重连");
                    mDialogShConnect.setDialogListener(new DialogListener() {
                        @Override
                        public void positive(Object... objects) {
                            // Retry calls this method again; each failure shows the dialog once
                            // more until the user declines.
                            connectLinkLove();
                        }

                        @Override
                        public void negative() {
                            // Declining is the only way this path reports failure, so the caller
                            // gets no callback while the dialog is still open.
                            recordCallback.onFail("连接手环失败");
                        }
                    });
                    mDialogShConnect.show();
                }
            }
        });
    }


    final void closeLinklove() {
        // The closeConnect flag is only logged; closing goes through ConnectImplUtil with the
        // stored context.
        Log.i("LINK", "LNTReData.closeConnect = " + LNTReData.closeConnect);
        mConnectImplUtil.closeLinkLoveConnect(context);
    }

    /**
     * 提示是否打开手环APP连接手环
     */
    final void showStartAppDialog() {
        mDialogShConnect.setDialogText("握奇手环未连接,是否打开握奇穿戴APP连接手环?");
        // RecordWatchListener handles both answers to this dialog with access to this Record.
        mDialogShConnect.setDialogListener(new RecordWatchListener(this));
        mDialogShConnect.show();
    }

    /**
     * 手机蓝牙开启
     *
     * @param activity
     * @param context
     * @return
     */
    private boolean setBluetooth(final Activity activity, Context context) {
        // True only when the SDK level is at least 18 (the Android 4.3 level in the toast), an
        // adapter exists and it is enabled. Every other case returns false, and the caller stops
        // there.
        boolean isSuccess = false;

        final BluetoothAdapter blueAdapter = ((BluetoothManager) activity.getSystemService(
                Context.BLUETOOTH_SERVICE)).getAdapter();

        // 检测硬件设备是否支持蓝牙设备
        if (LNTReData.getSDKVersionNumber() < 18) {
            showToast(context, "此功能要求 Android 4.3以上版本");
        } else if (blueAdapter == null) {
            showToast(context, "该设备不支持蓝牙");
        } else if (blueAdapter != null && !blueAdapter.isEnabled()) {
            if (!blueAdapter.isEnabled()) {
                mDialogShConnect.setDialogText("手环查询记录必须开启手机蓝牙，是否允许?");
                // RecordBluetoothListener gets the adapter and activity, so the user's answer can
                // act on them.
                mDialogShConnect.setDialogListener(new RecordBluetoothListener(this, blueAdapter, activity));
                mDialogShConnect.show();
            }
        } else {
            isSuccess = true;
        }

        return isSuccess;
    }

    private void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public void findDevice(final Context context, final String MAC) {
        LNTReData.LntLog("LNT", "连接手环    MAC：" + MAC);
        mDialogWait.setTips("正在连接手环...");
        // mDialogWait is created in the query methods, so this public method must only run after
        // one of them.
        mDialogWaitShow();
        // Null or empty MAC scans for any band; otherwise the scan targets that address. Either
        // way RecordDeviceCallback gets the result.
        if (MAC == null || MAC.isEmpty()) {
            //未保存MAC时直接搜索设备
            LNTReData.quinticDeviceFactory.findDevice(new RecordDeviceCallback(this, context));
        } else {
            LNTReData.quinticDeviceFactory.findDevice(MAC, new RecordDeviceCallback(this, context));
        }
    }

    //获取信息list
    final List<Map<String, Object>> getListItems() {
        // sh_cost, sh_date and sh_type are parallel arrays: index i in each belongs to the same
        // record.
        List<Map<String, Object>> list2 = new ArrayList<>();
        if (LNTReData.sh_cost != null) {
            for (int i = 0; i < LNTReData.sh_cost.length; i++) {
                try {
                    // Double.parseDouble throws for a null or non-numeric entry, and the catch
                    // skips it. Example: sh_cost {"12.50", "0", null} gives one row, with sh_cost
                    // "12.50 元". The zero is skipped by the test and the null by the exception.
                    if (Double.parseDouble(LNTReData.sh_cost[i]) == 0 || LNTReData.sh_cost[i] == null || LNTReData.sh_cost[i].equals("")) {
                        continue;
                    }
                    Map<String, Object> map = new HashMap<>();
                    map.put("sh_date", LNTReData.sh_date[i]);
                    map.put("sh_cost", LNTReData.sh_cost[i] + " 元");
                    map.put("sh_type", LNTReData.sh_type[i]);
                    list2.add(map);
                } catch (Exception e) {
                }

                // The comparator is given this Record and orders rows by sh_date, so the list
                // returned is sorted.
                if (!list2.isEmpty()) {
                    // Newest first; sh_date is the fixed-width "MM-dd  HH:mm".
                    Collections.sort(list2, new RecordDateComparator(this));
                }
            }
            return list2;
        }
        return list2;
    }


    /**
     * led灯闪烁
     */
    final void led_show(final Activity activity, QuinticDevice quinticDevice) {
        // RecordLedFlashCallback receives the activity so it can act on the flash result on the
        // caller's side.
        quinticDevice.flashLed(new RecordLedFlashCallback(this, activity));
    }


    final void mDialogWaitDismiss() {
        if (isShowing) {
            // Checking isShowing first avoids dismissing a dialog that is not shown; mDialogWait
            // must already exist, which the query methods ensure.
            if (mDialogWait.isShowing()) {
                mDialogWait.dismiss();
            }
        }
    }

    final void mDialogWaitShow() {
        if (isShowing) {
            // The check stops a second show when connect and query steps each ask for the dialog
            // in turn.
            if (!mDialogWait.isShowing()) {
                mDialogWait.show();
            }
        }
    }
}
