package com.example.android.bluetoothlegatt.wapper;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;

import com.example.android.bluetoothlegatt.exception.BLENotEnabledException;
import com.example.android.bluetoothlegatt.exception.BLENotSupportException;
import com.example.android.bluetoothlegatt.exception.BLException;

/**
 * Contract for a Bluetooth LE link: init checks support and enabled state, then scan, connect,
 * send and release act on the adapter; failures surface as the declared exceptions, not as return
 * values alone.
 */
public interface BLEInterface {
    /**
     * 初始化
     * @param context  目前不用管context 在app 中赋予应用一个context
     * @return 扫描当前设备是否支持蓝牙和ble功能 成功就返回true 失败就返回false
     */
    boolean init(Context context) throws BLENotEnabledException, BLENotSupportException;

    /**
     * 释放资源
     * @return results
     */
    boolean release();

    /**
     * 发送命令
     * @param data 命令
     * @param length 命令的大小
     * @return 结果
     * @throws BLException 抛出异常类
     */
    byte[] send(byte[] data, int length) throws BLException;

    /**
     * 连接结果
     * @return 操作结果
     */
    boolean connect(String address) throws BLException;

    /**
     * Declares no exception.
     */
    void disconnect();

    /**
     * The caller supplies both the handler and the scan callback.
     */
    void scan(Handler mHandler, BluetoothAdapter.LeScanCallback mLeScanCallback) throws BLException;

    void stopScan() throws BLException;
}
