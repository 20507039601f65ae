/*
 * Queues writes to GATT characteristics and sends each one in chunks of at most 20 bytes, working
 * on one queued task at a time. pushData runs on a single background thread that builds a
 * WorkDataEntity, puts it on a bounded queue and calls sendData. When nothing is in flight,
 * sendData takes the next task and splits its payload. Each writeCharacteristic call sends only
 * the head chunk, so continueSend must be called for every further chunk. cleanResp ends the
 * current task and, through nextData, starts the next queued one, while setResp and getResp handle
 * that task's reply.
 */
package cn.com.cylalix.bleservice;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import cn.com.cylalix.bleservice.consts.CommonConst;
import cn.com.cylalix.bleservice.entities.WorkDataEntity;
import cn.com.cylalix.bleservice.utils.ConvertUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 数据交互的核心模块，负责收发数据控制
 */
@SuppressLint("NewApi")
public class BleDataController {
	/**
	 * Log前缀
	 */
	private static final String TAG = "BleDataController";

	/**
	 * 最大长度
	 */
	private static final int MAX_LENGTH = 20;

	/**
	 * Capacity of the task queue: once 20 tasks are waiting, put in the background task blocks,
	 * which holds up later pushData calls on the same single thread.
	 */
	private static int QUEUE_SIZE = 20;

	/**
	 * GATT连接
	 */
	private BluetoothGatt m_gattBle = null;

	/**
	 * The task currently being sent or waiting for its reply; null means the next queued task may
	 * start.
	 */
	private WorkDataEntity m_objData = null;

	private List<byte[]> m_lstData = null;

	/**
	 * 响应数据
	 */
	private byte[] m_arrResp = null;

	BlockingQueue<WorkDataEntity> m_bqData = null;

	private ExecutorService m_esThread = null;

	/**
	 * 构造函数
	 *
	 * @param gatt
	 *            设备
	 */
	protected BleDataController(BluetoothGatt gatt) {
		// One worker thread keeps pushData tasks in the order they were submitted.
		m_esThread = Executors.newSingleThreadExecutor();
		m_gattBle = gatt;
		this.m_bqData = new ArrayBlockingQueue<WorkDataEntity>(QUEUE_SIZE);
	}

	/**
	 * 当前无任务时从队列中取出下一条任务，有可发送的任务时返回true
	 */
	private boolean hasQueueData() {
		// Returns false while a task is still current; otherwise it returns true if chunks remain
		// or a task was just taken from the queue and split.
		if (m_objData == null) {
			if (m_lstData == null || m_lstData.size() == 0) {
				if (m_bqData == null || m_bqData.size() == 0) {
					return false;
				}

				m_objData = popData();

				if (m_objData != null) {
					m_lstData = splitData(m_objData.getData());
				}
			}
			return true;
		}

		return false;
	}

	final synchronized void sendData() {
		if (m_lstData == null || m_lstData.size() == 0) {
			if (m_objData == null) {
				if (m_bqData != null && m_bqData.size() > 0) {
					// Every take happens inside a method that holds this object's lock, so after
					// the size check take returns at once instead of blocking.
					m_objData = popData();
					if (m_objData != null) {
						m_lstData = splitData(m_objData.getData());
					}
				} else {
					Log.e(TAG, "bqData is null");
				}
			}
			continueSend();
		}

	}

	/**
	 * 数据拆分
	 *
	 * @param data
	 *            待拆分数据
	 * @return 拆分后的数据
	 */
	private List<byte[]> splitData(byte[] data) {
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
		if (m_gattBle == null) {
			Log.e(TAG, "gatt is null");
			return;
		}
		if (m_objData == null) {
			Log.e(TAG, "m_objData is null");
		} else {
			Log.e("writeCharacteristic", m_objData.getWri() + "---"
					+ ConvertUtil.bytesToHex(m_objData.getData()));
			BluetoothGattService wri_service = m_gattBle.getService(UUID
					.fromString(m_objData.getSvr()));
			if (wri_service != null) {

				BluetoothGattCharacteristic wChar = wri_service
						.getCharacteristic(UUID.fromString(m_objData.getWri()));

				if (wChar == null) {
					Log.e(TAG, "wri is null");
					return;
				}
				// Writes only the head chunk per call: every chunk but the last goes out without a
				// write response, and the last uses the default type, which requests one.
				if (m_lstData != null && m_lstData.size() >= 1
						&& m_lstData.get(0) != null) {
					wChar.setValue(m_lstData.get(0));
				}
				// 数据处理
				if (m_lstData.size() > 1) {
					wChar.setWriteType(
							BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
					m_lstData.remove(0);
				} else {
					wChar.setWriteType(
							BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
					m_lstData.clear();
				}
				m_gattBle.writeCharacteristic(wChar);

			} else {
				Log.e(TAG, "service is not find");
			}
		}

	}

	/**
	 * 重置响应
	 */
	protected synchronized void cleanResp() {
		// Clearing the current task first lets hasQueueData, reached through nextData, start the
		// next queued task.
		m_objData = null;
		m_arrResp = null;
		nextData();

	}

	/**
	 * 继续推送，如果有需要的话
	 */
	protected void continueSend() {
		if (m_lstData == null || m_lstData.size() == 0) {
			return;// 重来没有加入数据
		}

		writeCharacteristic();
	}

	protected void destory() {
		if (m_esThread != null) {
			// shutdown still runs pushData tasks that were already submitted, but it accepts no
			// new ones.
			m_esThread.shutdown();
			m_esThread = null;
		}
	}

	/**
	 * 获取测试返回
	 *
	 * @return 响应数据
	 */
	protected synchronized byte[] getResp() {
		byte[] bResp = null;
		// Returns the current task's collected reply, or, with no current task, the reply that
		// setResp stored outside any task.
		if (m_objData == null) {
			if (m_arrResp != null) {
				bResp = m_arrResp;
			}
		} else {
			bResp = m_objData.getResp_data();
		}
		return bResp;
	}

	protected synchronized void nextData() {
		if (hasQueueData()) {
			writeCharacteristic();
		}
	}

	protected WorkDataEntity popData() {

		WorkDataEntity objData = null;
		try {
			// take blocks until a task is available; on interruption the stack trace is printed
			// and null is returned.
			objData = m_bqData.take();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return objData;
	}

	/**
	 * 添加数据，阻塞推送数据
	 *
	 * @param svr
	 *            服务
	 * @param wri
	 *            特征
	 * @param data
	 *            待写入数据
	 */
	protected void pushData(final String svr, final String wri,
			final byte[] data) {
		m_esThread.submit(new Runnable() {

			@Override
			public void run() {
				Log.e("pushdata:", svr + "---" + wri + "---"
						+ ConvertUtil.bytesToHex(data));
				WorkDataEntity objData = new WorkDataEntity();
				objData.setSvr(svr);
				objData.setWri(wri);
				objData.setData(data);
				try {
					// Enqueues before calling sendData, so a task pushed while another is in
					// flight waits its turn.
					m_bqData.put(objData);
					sendData();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}
		});

	}

	/**
	 * 设置返回值
	 *
	 * @param data
	 *            当次返回值
	 */
	protected synchronized void setResp(byte[] data) {
		// With a current task the copied fragment is appended to that task's reply; with no task
		// it replaces the stored reply instead.
		byte[] str = Arrays.copyOfRange(data, 0, data.length);
		if (m_objData != null) {
			m_objData.setResp_data(CommonConst.mergeData(
					m_objData.getResp_data(), str));
		} else {
			m_arrResp = str;
		}
	}
}
