/*
 * Sends APDU command sequences to a card through the shared LNTReData.connectFactoryImpl
 * connection and reports outcomes to callers as Android Handler messages. Most entry points either
 * fill the static zl_str table or take a caller's array, then start a task thread that does the
 * exchange. getRecord and getBleRecord instead exchange commands on the calling thread. Commands,
 * the last response and the parsed record arrays live in static fields here and in LNTReData, so
 * they are shared by every instance and every task.
 */
package com.evvonix.rechargelibrary.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.example.android.bluetoothlegatt.utils.ServiceUtils;
import com.evvonix.rechargelibrary.bean.apiParam.CpuBean;

import java.util.ArrayList;
import java.util.List;
import com.evvonix.rechargelibrary.impl.RechargeUtil;

/**
 * 通过连接工厂向卡片发送APDU指令
 ***/
public class ConnectImplUtil {
	/**
	 * Static 30-slot command table shared by all instances. The balance and card-id methods
	 * overwrite slots 0 to 4, or only 0 and 1 for card id, before starting their tasks. Slot 5 is
	 * written only when zn is true, so otherwise it keeps whatever an earlier call left there.
	 */
	public static byte[][] zl_str = new byte[30][];
	/**
	 * Null until sendTransmitRecharInitBusiness or setmCpuList assigns it; getCpuBeanBySend treats
	 * a null list and an empty list alike and returns null.
	 */
	List<CpuBean> mCpuList;
	
	/**
	 * 断开调用
	 */
	public boolean closeConnect(Context context,int errorcode){
		boolean isClose=false;
    	// Closes only when connectState() reports a live link and the LNTReData.closeConnect flag
    	// is set; otherwise it logs and returns false without touching the connection.
    	if(connectState()&&LNTReData.closeConnect){
    		// 断开蓝牙
    		Object result = null;
			try {
				result = LNTReData.connectFactoryImpl.closeConnection();
				// A null result, a non-Boolean result or any exception from closeConnection leaves
				// isClose false, because the ClassCastException is caught here too.
				isClose=result != null && (Boolean) result;
			} catch (Exception e) {
				e.printStackTrace();
			}
			LNTReData.LntLog("LINK","=====断开连接====="+isClose);
			// OPEN_LINK_BLE is called only for the RechargeUtil.LINKLOVE code, and it runs whether
			// or not the close succeeded.
			if(errorcode==RechargeUtil.LINKLOVE){
				ServiceUtils.OPEN_LINK_BLE(context);
			}
    	}else{
    		LNTReData.LntLog("LINK","=====断开连接=====false");
    		isClose=false;
    	}
    	return isClose;
	}
	/**
	 * 断开调用
	 */
	public boolean closeLinkLoveConnect(Context context){
		boolean isClose=false;
    	// The cast of closeConnection's result is not inside a try, so a null or non-Boolean
    	// result throws to the caller. OPEN_LINK_BLE is called after every close attempt that
    	// passes this check.
    	if(linkLoveConnectState()&&LNTReData.closeConnect){
    		// 断开蓝牙
    		isClose=(Boolean) LNTReData.connectFactoryImpl.closeConnection();
			LNTReData.LntLog("LINK","=====断开连接====="+isClose);
			ServiceUtils.OPEN_LINK_BLE(context);
    	}else{
    		LNTReData.LntLog("LINK","=====断开连接=====false");
    		isClose=false;
    	}
    	return isClose;
	}
	/**
	 * 发送APDU指令
	 * @param byteSize
	 * @param transmitByte
	 */
	public void sendTransmit(Handler handler,int byteSize, byte[][] transmitByte) {
		// With no connection factory nothing starts and handler gets no message. Otherwise
		// TransmitTask sends the first byteSize commands on a new thread.
		if (LNTReData.connectFactoryImpl != null) {
			new Thread(new TransmitTask(this, byteSize, transmitByte,handler)).start();
		}
	}
	/**
	 * 发送APDU指令
	 * @param byteSize
	 * @param transmitByte
	 */
	public void sendTransmitByKey(Handler handler,int byteSize, byte[][] transmitByte,final String token) {
		if (LNTReData.connectFactoryImpl != null) {
			// Same null guard as sendTransmit; the token goes to TransmitByKeyTask along with the
			// commands.
			new Thread(new TransmitByKeyTask(this, byteSize, transmitByte, token, handler)).start();
		}
	}
	/**
	 * 发送APDU指令
	 * @param byteSize
	 * @param transmitByte
	 */
	public void sendTransmitRecharInit(Handler handler,int byteSize, byte[][] transmitByte) {
		if (LNTReData.connectFactoryImpl != null) {
			// Passes this instance, so the task sees the mCpuList created by the last
			// sendTransmitRecharInitBusiness call on this same object.
			new Thread(new CacheReplayTransmitTask(this, byteSize, transmitByte, handler)).start();
		}
	}
	
	
	/**
	 * 发送初始化APDU指令-获取库存余额信息
	 * @param byteSize
	 * @param transmitByte
	 */
	public void sendTransmitRecharInitBusiness(Handler handler,int byteSize, byte[][] transmitByte) {
		if (LNTReData.connectFactoryImpl != null) {
			// The list is replaced on every call; CacheReplayTransmitTask replays from it.
			mCpuList=new ArrayList<CpuBean>();
			// The new list is assigned before the thread starts, so it is already in place when
			// RecordingTransmitTask runs with this instance.
			new Thread(new RecordingTransmitTask(this, byteSize, transmitByte, handler)).start();
		}
	}
	/**
	 * 根据发送得指令获取到CpuBean
	 * @param send
	 * @return
	 */
	final CpuBean getCpuBeanBySend(String send){
		CpuBean mCpuBean=null;
		// Linear search that returns the first entry whose getZ02() equals send, whose getZ06() is
		// non-empty and whose getResult() is non-null. It returns null for an empty send, a null
		// or empty list, or no match. Example: if entries 0 and 2 both match, entry 0 is returned.
		if(!StringUtilLNT.isEmpty(send)){
			if(mCpuList!=null&&mCpuList.size()>0){
				for(int j=0;j<mCpuList.size();j++){
					if(send.equals(mCpuList.get(j).getZ02())&&!StringUtilLNT.isEmpty(mCpuList.get(j).getZ06())
							&&mCpuList.get(j).getResult()!=null){
						mCpuBean=mCpuList.get(j);
						break;
					}
				}
			}
		}
		
		return mCpuBean;
	}
	/**
	 * 发送线程最近一次收到的应答
	 */
	static byte[] result;
	/** 公有方法：判断是否已经建立连接 */
    public boolean connectState(){
    	boolean isConnect=false;
    	if(LNTReData.connectFactoryImpl != null){
    		Object connectState=LNTReData.connectFactoryImpl.getConnectState();
    		try {
    			// A null state object counts as not connected, and a non-Boolean one throws
    			// ClassCastException, which is caught and also gives false.
    			isConnect = (connectState == null ? false : (boolean)connectState);
    		} catch (Exception e) {
    			e.printStackTrace();
    			isConnect = false;
    		}
    		LNTReData.LntLog("LINK","连接状态 = "+isConnect);
    		if(isConnect){	// 连接成功
    			return true;
    		}
    	}
    	return false;
    }
    /**
     * Returns false when no factory is set; otherwise the unguarded cast throws
     * NullPointerException for a null state and ClassCastException for a non-Boolean one.
     */
    public boolean linkLoveConnectState(){
    	boolean isConnect=false;
    	if(LNTReData.connectFactoryImpl != null){
    		isConnect=(Boolean) LNTReData.connectFactoryImpl.getConnectState();
    		LNTReData.LntLog("LINK","连接状态 = "+isConnect);
    	}
    	return isConnect;
    }
    
	/**
	 * 查询余额
	 */
	public void getBalance(final Handler handler,final boolean zn) {
		// The commands go only into the shared zl_str table; BalanceReadTask receives just this
		// instance, zn and handler.
		zl_str[0]=new byte[] { 0x00, (byte) 0xA4, 0x00, 0x00, 0x02,
				(byte) 0xDD, (byte) 0xF1 };
		zl_str[1] = new byte[] { 0x00, (byte) 0xB0, (byte) 0x95, 0x08,
				0x08 };
		zl_str[2] = new byte[] { 0x00, (byte) 0xA4, 0x00, 0x00,
				0x02, (byte) 0xDD, (byte) 0xF1 };
		zl_str[3] = new byte[] { 0x00, (byte) 0xA4, 0x00, 0x00, 0x02,
				(byte) 0xAD, (byte) 0xF3 };
		zl_str[4] = new byte[] { (byte) 0x80, 0x5C, 0x00, 0x02, 0x04 };
		if(zn){
			zl_str[5] = new byte[] { 0x00, (byte) 0xB2, 0x18, 0x40, 0x00 };
		}
		// With no factory the commands are still written, but no task starts and handler gets no
		// message.
		if (LNTReData.connectFactoryImpl != null) {
			new Thread(new BalanceReadTask(this, zn, handler)).start();
		}
	}

	/**
	 * 查询余额
	 */
	public void getBleBalance(final Handler handler,final boolean zn,final int slot) {
		// Fills the same zl_str slots as getBalance; the slot value is passed on only to
		// BleBalanceReadTask.
		zl_str[0]=new byte[] { 0x00, (byte) 0xA4, 0x00, 0x00, 0x02,
				(byte) 0xDD, (byte) 0xF1 };
		zl_str[1] = new byte[] { 0x00, (byte) 0xB0, (byte) 0x95, 0x08,
				0x08 };
		zl_str[2] = new byte[] { 0x00, (byte) 0xA4, 0x00, 0x00,
				0x02, (byte) 0xDD, (byte) 0xF1 };
		zl_str[3] = new byte[] { 0x00, (byte) 0xA4, 0x00, 0x00, 0x02,
				(byte) 0xAD, (byte) 0xF3 };
		zl_str[4] = new byte[] { (byte) 0x80, 0x5C, 0x00, 0x02, 0x04 };
		if(zn){
			zl_str[5] = new byte[] { 0x00, (byte) 0xB2, 0x18, 0x40, 0x00 };
		}
		
		if (LNTReData.connectFactoryImpl != null) {
			new Thread(new BleBalanceReadTask(this, zn, slot, handler)).start();
		}
	}
	/**
	 * 读取卡号
	 */
	public void getCardId(final Handler handler) {
		// Writes only slots 0 and 1; any higher slots keep values from earlier calls.
		zl_str[0]=new byte[] { 0x00, (byte) 0xA4, 0x00, 0x00, 0x02,
				(byte) 0xDD, (byte) 0xF1 };
		zl_str[1] = new byte[] { 0x00, (byte) 0xB0, (byte) 0x95, 0x08,
				0x08 };
											
		if (LNTReData.connectFactoryImpl != null) {
			new Thread(new CardIdReadTask(this, handler)).start();
		}
	}
	
	
	/**
	 * Same commands as getCardId, with slot handed to BleCardIdReadTask.
	 */
	public void getBleCardId(final Handler handler,final int slot) {
		zl_str[0]=new byte[] { 0x00, (byte) 0xA4, 0x00, 0x00, 0x02,
				(byte) 0xDD, (byte) 0xF1 };
		zl_str[1] = new byte[] { 0x00, (byte) 0xB0, (byte) 0x95, 0x08,
				0x08 };
		
		if (LNTReData.connectFactoryImpl != null) {
			new Thread(new BleCardIdReadTask(this, slot, handler)).start();
		}
	}

	/**
	 * 查询消费记录
	 */
	public void getRecord(final Handler handler) {
		// Builds a fresh 16-command array per call and runs every exchange on the calling thread,
		// so the method returns only after all responses or the first failure.
		final byte[][] transmitByte = new byte[16][];
		transmitByte[0]=new byte[] { 0x00, (byte) 0xA4, 0x00, 0x00, 0x02,
				(byte) 0xDD, (byte) 0xF1 };
		transmitByte[1] = new byte[] { 0x00, (byte) 0xB0, (byte) 0x95, 0x08,
				0x08 };
		transmitByte[2] = new byte[] { 0x00, (byte) 0xA4, 0x00, 0x00,
				0x02, (byte) 0xDD, (byte) 0xF1 };
		transmitByte[3] = new byte[] { 0x00, (byte) 0xA4, 0x00, 0x00, 0x02,
				(byte) 0xAD, (byte) 0xF3 };
		transmitByte[4] = new byte[] { 0x00, (byte) 0xB2, (byte) 0x01, (byte) 0xC4,
				0x00 };
		transmitByte[5] = new byte[] { 0x00, (byte) 0xB2, (byte) 0x02, (byte) 0xC4,
				0x00 };
		transmitByte[6] = new byte[] { 0x00, (byte) 0xB2, (byte) 0x03, (byte) 0xC4,
				0x00 };
		transmitByte[7] = new byte[] { 0x00, (byte) 0xB2, (byte) 0x04, (byte) 0xC4,
				0x00 };
		transmitByte[8] = new byte[] { 0x00, (byte) 0xB2, (byte) 0x05, (byte) 0xC4,
				0x00 };
		transmitByte[9] = new byte[] { 0x00, (byte) 0xB2, (byte) 0x06, (byte) 0xC4,
				0x00 };
		transmitByte[10] = new byte[] { 0x00, (byte) 0xB2, (byte) 0x07, (byte) 0xC4,
				0x00 };
		transmitByte[11] = new byte[] { 0x00, (byte) 0xB2, (byte) 0x08, (byte) 0xC4,
				0x00 };
		transmitByte[12] = new byte[] { 0x00, (byte) 0xB2, (byte) 0x09, (byte) 0xC4,
				0x00 };
		transmitByte[13] = new byte[] { 0x00, (byte) 0xB2, (byte) 0x0A, (byte) 0xC4,
				0x00 };
		transmitByte[14] = new byte[] { 0x00, (byte) 0xB2, (byte) 0x0B, (byte) 0xC4,
				0x00 };
		transmitByte[15] = new byte[] { 0x00, (byte) 0xB2, (byte) 0x0C, (byte) 0xC4,
				0x00 };
		try {
			if (LNTReData.connectFactoryImpl != null) {
				for (int i = 0; i < transmitByte.length; i++) {
					LNTReData.LntLog("LINK","查询记录 send "+i+" ="+LNTReData.formatBytes(transmitByte[i]));
					byte[] result = LNTReData.connectFactoryImpl.transmit(transmitByte[i]);
					// The last two bytes of a response are status bytes. For 0x61 a follow-up
					// command carrying the final byte as its length fetches the rest. For 0x6c the
					// same command is resent with that byte written into position 4. Example: a
					// response ending 6C 17 resends the command with byte 4 set to 0x17.
					if(result[result.length-2]==0x61){//数据未接收完，取回剩余数据
						LNTReData.LntLog("LNT", "数据未接收完");
						result = LNTReData.connectFactoryImpl.transmit(new byte[]{0x00, (byte) 0xC0, 0x00 , 0x00 , result[result.length-1]});
					}else if(result[result.length-2]==0x6c){// 长度不符，按返回的长度重发
						LNTReData.LntLog("LNT", "数据未接收完");
						LNTReData.LntLog("LINK", "receive result = "+ LNTReData.formatBytes(result));
						transmitByte[i][4]=result[result.length-1];
						LNTReData.LntLog("LINK","send unfinish cmd = "+ LNTReData.formatBytes(transmitByte[i]));
						result = LNTReData.connectFactoryImpl.transmit(transmitByte[i]);
					}
					String jlstr=LNTReData.formatBytes(result);
					LNTReData.LntLog("LINK", "result = "+ jlstr);
					if(i==1){
						// The first 16 characters of command 1's formatted response become
						// linklove_ljid and are saved under the key linklove_lj_cardid.
						LNTReData.linklove_ljid=jlstr.substring(0, 16);
						LNTReData.putString("linklove_lj_cardid", LNTReData.linklove_ljid);
					}
					// Commands 4 to 15 are the record reads. Response i goes to index i-3, so the
					// sh_cost, sh_type, sh_date and sh_log arrays get indices 1 to 12 and index 0
					// is untouched. fxjl parses each response three times, once per field.
					if(i>3&&i<16){
						LNTReData.sh_cost[i-3]=LNTReData.fxjl(jlstr)[0];
						LNTReData.sh_type[i-3]=LNTReData.fxjl(jlstr)[1];
						LNTReData.sh_date[i-3]=LNTReData.fxjl(jlstr)[2];
						LNTReData.sh_log[i-3] =jlstr;
					}
					// Success is sent only after the last command, so a failure partway leaves the
					// earlier records written but reports failure.
					if (i == 15) {
						LNTReData.LntLog("LINK","=========记录查询成功==========");
						Message msg = new Message();
						msg.what = Const.WATCH_QUERY_RECORD_SUCCESS;
						handler.sendMessage(msg);
					}
				}
			} else {
				// Without a factory nothing is sent and failure is reported at once.
				Message msg = new Message();
				msg.what = Const.WATCH_QUERY_RECORD_FAIL;
				handler.sendMessage(msg);// 发送异常
			}
		} catch (Exception e) {
			// Any exception ends the sequence and reports failure. This includes a response
			// shorter than two bytes or a command-1 response under 16 characters.
			Message msg = new Message();
			msg.what = Const.WATCH_QUERY_RECORD_FAIL;
			handler.sendMessage(msg);// 发送异常
		}
	}
	/**
	 * 查询消费记录
	 */
	public void getBleRecord(final Handler handler,final int slot) {
		// Builds the same 16 commands as getRecord and writes into the same LNTReData record
		// arrays, so results from either method replace each other.
		final byte[][] transmitByte = new byte[16][];
		transmitByte[0]=new byte[] { 0x00, (byte) 0xA4, 0x00, 0x00, 0x02,
				(byte) 0xDD, (byte) 0xF1 };
		transmitByte[1] = new byte[] { 0x00, (byte) 0xB0, (byte) 0x95, 0x08,
				0x08 };
		transmitByte[2]= new byte[] { 0x00, (byte) 0xA4, 0x00, 0x00,
				0x02, (byte) 0xDD, (byte) 0xF1 };
		transmitByte[3] = new byte[] { 0x00, (byte) 0xA4, 0x00, 0x00, 0x02,
				(byte) 0xAD, (byte) 0xF3 };
		transmitByte[4] = new byte[] { 0x00, (byte) 0xB2, (byte) 0x01, (byte) 0xC4,
				0x00 };
		transmitByte[5] = new byte[] { 0x00, (byte) 0xB2, (byte) 0x02, (byte) 0xC4,
				0x00 };
		transmitByte[6] = new byte[] { 0x00, (byte) 0xB2, (byte) 0x03, (byte) 0xC4,
				0x00 };
		transmitByte[7] = new byte[] { 0x00, (byte) 0xB2, (byte) 0x04, (byte) 0xC4,
				0x00 };
		transmitByte[8] = new byte[] { 0x00, (byte) 0xB2, (byte) 0x05, (byte) 0xC4,
				0x00 };
		transmitByte[9] = new byte[] { 0x00, (byte) 0xB2, (byte) 0x06, (byte) 0xC4,
				0x00 };
		transmitByte[10] = new byte[] { 0x00, (byte) 0xB2, (byte) 0x07, (byte) 0xC4,
				0x00 };
		transmitByte[11] = new byte[] { 0x00, (byte) 0xB2, (byte) 0x08, (byte) 0xC4,
				0x00 };
		transmitByte[12] = new byte[] { 0x00, (byte) 0xB2, (byte) 0x09, (byte) 0xC4,
				0x00 };
		transmitByte[13] = new byte[] { 0x00, (byte) 0xB2, (byte) 0x0A, (byte) 0xC4,
				0x00 };
		transmitByte[14] = new byte[] { 0x00, (byte) 0xB2, (byte) 0x0B, (byte) 0xC4,
				0x00 };
		transmitByte[15] = new byte[] { 0x00, (byte) 0xB2, (byte) 0x0C, (byte) 0xC4,
				0x00 };
		try {
			if (LNTReData.connectFactoryImpl != null) {
				// 从第三条指令开始发送
				for (int i = 2; i < transmitByte.length; i++) {
					LNTReData.LntLog("LINK","查询记录 send "+i+" ="+LNTReData.formatBytes(transmitByte[i]));
					byte[] result = LNTReData.connectFactoryImpl.transmit(transmitByte[i]);
					if(result[result.length-2]==0x61){//数据未接收完，取回剩余数据
						LNTReData.LntLog("LNT", "数据未接收完");
						LNTReData.LntLog("LINK", "receive result = "+ LNTReData.formatBytes(result));
						// Built as a separate array so the follow-up command can be logged before
						// it is sent.
						byte[] getResponse = new byte[]{0x00, (byte) 0xC0, 0x00 , 0x00 , result[result.length-1]};
						LNTReData.LntLog("LINK","send unfinish cmd = "+ LNTReData.formatBytes(getResponse));
						result = LNTReData.connectFactoryImpl.transmit(getResponse);
					}else if(result[result.length-2]==0x6c){// 长度不符，按返回的长度重发
						LNTReData.LntLog("LNT", "数据未接收完");
						LNTReData.LntLog("LINK", "receive result = "+ LNTReData.formatBytes(result));
						transmitByte[i][4]=result[result.length-1];
						LNTReData.LntLog("LINK","send unfinish cmd = "+ LNTReData.formatBytes(transmitByte[i]));
						result = LNTReData.connectFactoryImpl.transmit(transmitByte[i]);
					}
					String jlstr=LNTReData.formatBytes(result);
					LNTReData.LntLog("LINK", "result = "+ jlstr);
					if(i==1){
						LNTReData.ble_ljid=jlstr.substring(0, 16);
						LNTReData.putString(slot+"_lj_cardid", LNTReData.ble_ljid);
					}
					if(i>3&&i<16){
						LNTReData.sh_cost[i-3]=LNTReData.fxjl(jlstr)[0];
						LNTReData.sh_type[i-3]=LNTReData.fxjl(jlstr)[1];
						LNTReData.sh_date[i-3]=LNTReData.fxjl(jlstr)[2];
						LNTReData.sh_log[i-3] =jlstr;
					}
					if (i == 15) {
						LNTReData.LntLog("LINK","=========记录查询成功==========");
						Message msg = new Message();
						msg.what = Const.WATCH_QUERY_RECORD_SUCCESS;
						handler.sendMessage(msg);
					}
				}
			} else {
				Message msg = new Message();
				msg.what = Const.WATCH_QUERY_RECORD_FAIL;
				handler.sendMessage(msg);// 发送异常
			}
		} catch (Exception e) {
			Message msg = new Message();
			msg.what = Const.WATCH_QUERY_RECORD_FAIL;
			handler.sendMessage(msg);// 发送异常
		}
	}

	public List<CpuBean> getmCpuList() {
		// Returns the field itself, not a copy, so callers and tasks share and can change the same
		// list.
		return mCpuList;
	}
	public void setmCpuList(List<CpuBean> mCpuList) {
		// Replacing the list changes what getCpuBeanBySend searches; null makes every lookup
		// return null.
		this.mCpuList = mCpuList;
	}

}
