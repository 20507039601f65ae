/*
 * Sends a byte payload to one GATT characteristic in chunks of at most 20 bytes and gathers the
 * replies. pushData stores the service and characteristic UUID strings and hands the payload to
 * sendData, which splits it into the pending chunk list. Each writeCharacteristic call writes only
 * the head chunk, so continueSend must be called again for every remaining chunk. setResp appends
 * reply fragments, getResp reads them and cleanResp discards them.
 */
package cn.com.cylalix.bleservice;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import cn.com.cylalix.bleservice.consts.CommonConst;
import cn.com.cylalix.bleservice.utils.ConvertUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * 数据交互的核心模块，负责收发数据控制
 */
@SuppressLint("NewApi")
public class BleController {
    
    /**
     * GATT连接
     */
    private BluetoothGatt m_gattBle = null;
    
    /**
     * 服务
     */
    private String m_sSvr = null;
    
    /**
     * 特征值
     */
    private String m_sWri = null;
    
    /**
     * Chunks still to be written, in order; a null or empty list means nothing is pending.
     */
    private List<byte[]> m_lstData = null;
    
    /**
     * 响应数据
     */
    private byte[] m_arrResp = null;
    
    /**
     * log前缀
     */
    private static final String TAG = "BleController";
    
    /**
     * 最大长度
     */
    private static final int MAX_LENGTH = 20;
    
    /**
     * 构造函数
     */
    protected BleController(BluetoothGatt gatt) {
        m_gattBle = gatt;
    }
    
    /**
     * 数据拆分
     * 
     * @param data 待拆分数据
     * @return 拆分后的数据
     */
    private List<byte[]> splitData(byte[] data) {
        // Cuts data into full 20-byte pieces plus one shorter tail: 45 bytes gives num = 2, pieces
        // [0,20) and [20,40), then the tail [40,45); empty input gives an empty list.
        int len = data.length;
        int num = len / MAX_LENGTH;
        List<byte[]> ret = new ArrayList<byte[]>();
        for (int i = 0; i < num; i++) {
            ret.add(Arrays.copyOfRange(data, i * MAX_LENGTH, (i + 1)
                * MAX_LENGTH));
        }
        if (len % MAX_LENGTH > 0) {
            ret.add(Arrays.copyOfRange(data, num * MAX_LENGTH, len));
        }
        return ret;
    }
    
    /**
     * 写数据
     */
    private synchronized void writeCharacteristic() {
        // Without a GATT connection only an error is logged, and the pending chunks stay as they
        // are.
        if (m_gattBle == null) {
            Log.e(TAG, "gatt is null");
        }
        else {
            BluetoothGattService wri_service = m_gattBle.getService(UUID
                .fromString(m_sSvr));
            if (wri_service != null) {
                BluetoothGattCharacteristic wChar = wri_service
                    .getCharacteristic(UUID.fromString(m_sWri));
                if (wChar == null) {
                    Log.e(TAG, "wri is null");
                    return;
                }
                
                // The head chunk is removed right after it is set, so the next continueSend moves
                // on to the following chunk.
                wChar.setValue(m_lstData.get(0));
                
                //数据处理
                if (m_lstData.size() > 1) {
                    m_lstData.remove(0);
                }
                else {
                    m_lstData.clear();
                }
                
                m_gattBle.writeCharacteristic(wChar);
                
            }
            else {
                Log.e(TAG, "service is not find");
            }
        }
        
    }
    
    /**
     * 重置响应
     */
    protected void cleanResp() {
        m_arrResp = null;
    }
    
    /**
     * 继续推送，如果有需要的话
     */
    protected synchronized void continueSend() {
        // Returns when no payload was ever split or every chunk has already been written.
        if (m_lstData == null || m_lstData.size() == 0) {
            return;//重来没有加入数据
        }
        
        writeCharacteristic();
    }
    
    /**
     * 获取测试返回
     * 
     * @return 响应数据
     */
    protected synchronized byte[] getResp() {
        return m_arrResp;
    }
    
    /**
     * 添加数据，阻塞推送数据
     * 
     * @param svr 服务
     * @param wri 特征
     * @param data 待写入数据
     */
    protected void pushData(String svr, String wri, byte[] data) {
        m_sSvr = svr;
        m_sWri = wri;
        sendData(data);
    }
    
    /**
     * 发送数据
     * 
     * @param data 待发送数据
     */
    protected void sendData(byte[] data) {
        // A new payload is split only when no chunks remain; while an earlier payload is pending,
        // the data argument is not used and the call only continues the pending send.
        if (m_lstData == null || m_lstData.size() == 0) {
            //来了一个新的数据
            m_lstData = splitData(data);
        }
        
        continueSend();
    }
    
    /**
     * 设置返回值
     * 
     * @param data 当次返回值
     */
    protected synchronized void setResp(byte[] data) {
        // Copies the fragment before appending it to what earlier calls collected.
        byte[] str = Arrays.copyOfRange(data, 0, data.length);
        
        m_arrResp = CommonConst.mergeData(m_arrResp, str);
        Log.e("setResp",ConvertUtil.bytesToHex(data)+"---"+ConvertUtil.bytesToHex(m_arrResp) );
    }
}
