/*
 * Reads a card balance over the IC channel and formats it. getBalanceFen sends each APDU from
 * SharykeyConstants.APDU_QUERY_BALANCE_BASE in order and requires status word 9000 on every reply.
 * It parses the data of the second reply as hexadecimal fen, and getBalance turns that into a yuan
 * string capped at 9999.99.
 */
package com.garbebex.sharkey.business;

import com.evvonix.rechargelibrary.util.LNTReData;
import com.garbebex.sharkey.business.interf.IIccBusiness;
import com.garbebex.sharkey.channel.interf.IIccChannel;
import com.garbebex.sharkey.utils.HexSupport;
import com.garbebex.sharkey.utils.SharykeyConstants;

/**
 * IC卡余额查询业务实现
 *  
 */
public class IccBusinessLingnantongImpl implements IIccBusiness {

	private IIccChannel bleChannelImpl;
	/**
	 * 构造方法
	 * 
	 * @param iccChannel
	 *            IC卡（BLE）操作通道
	 */
	public IccBusinessLingnantongImpl(IIccChannel iccChannel) {
		this.bleChannelImpl = iccChannel;
	}
	public String getBalance() {
		String balance = getBalanceFen();
		if (balance == null || balance.length() == 0) {
			LNTReData.LntLog("", "未查询到余额！");
		}else {
			long fen = Long.parseLong(balance);
			// Values up to 999999 fen are formatted; e.g. 1000 gives 10.00, while 1234567 is
			// capped at 9999.99.
			if (fen <= 999999) {
				balance = fenIntToYuanStr(fen);
				LNTReData.LntLog("余额查询结果为：{}", balance + "");
			}else {
				balance ="9999.99";
				LNTReData.LntLog("余额查询结果为：{}，但超出范围，返回上限值" +balance, "9999.99");
			}
		}
		return balance;
	}
	
	public String getBalanceFen() {
		
		String retString = "";
		try {
			for(int i=0;i<SharykeyConstants.APDU_QUERY_BALANCE_BASE.length;++i){
				String cmd = SharykeyConstants.APDU_QUERY_BALANCE_BASE[i];
				byte[] ret = bleChannelImpl.transmit(HexSupport.toBytesFromHex(cmd));
				String result = HexSupport.toHexFromBytes(ret);
				// Fewer than four hex characters can't hold a status word, so the query stops
				// here.
				if(result == null || result.length() <4){
					LNTReData.LntLog("","第{}条apdu指令返回数据[{}]异常，余额查询失败，关闭通道!");
					return retString;
				}else if(!"9000".equals(result.substring(result.length()-4))){
					LNTReData.LntLog("","第{}条apdu指令返回数据[{}]状态字不为9000，余额查询失败，关闭通道!");
					return retString;
				}else{
					// Only the second command's reply carries the balance: e.g. 000003E89000 loses
					// 9000, leaving 000003E8, which hexStr2Int reads as 1000 fen.
					if(i==1){
						 retString = result.substring(0,result.length()-4);
						if (retString == null || retString.length() < 8) {
							LNTReData.LntLog("余额卡片返回值为[{}],返回空串，结束查询!", retString);
							return "";
						}
						LNTReData.LntLog("余额卡片返回值为[{}]",retString);
					}
				}
			}
			long balLong =  hexStr2Int(retString);
			LNTReData.LntLog("余额计算结果为：{}分", balLong+"");
			return String.valueOf(balLong);
		}catch (Exception e) {
			LNTReData.LntLog("getBalance exp!", "" + e);
		} 
		return retString;
	}
	
	public static long hexStr2Int(String hexString) {
		// Values above Long.MAX_VALUE throw NumberFormatException, which getBalanceFen catches.
		long value = Long.valueOf(hexString, 16);
		return value;
	}
	
	public static String fenIntToYuanStr(long fen) {
		String fenStr = String.valueOf(fen);
		// Worked cases: 7 gives 0.07, 45 gives 0.45, 1234 gives 12.34.
		if (fen >= 0) {
			if (fenStr.length() == 0) {
				fenStr = "0.00";
			} else if (fenStr.length() == 1) {
				fenStr = "0.0" + fen;
			} else if (fenStr.length() == 2) {
				fenStr = "0." + fen;
			} else {
				String yuanStr = fenStr.substring(0, fenStr.length() - 2);//元
				String jiaoStr = fenStr.substring(fenStr.length() - 2);//角、分
				fenStr = yuanStr + "." + jiaoStr;
			}
		} else {
			// The minus sign counts in the length: -5 gives -0.05, -50 gives -0.50, -1234 gives
			// -12.34.
			if (fenStr.length() == 2) {
				fenStr = "-0.0" + -fen;
			} else if (fenStr.length() == 3) {
				fenStr = "-0." + -fen;
			} else {
				String yuanStr = fenStr.substring(0, fenStr.length() - 2);//元
				String jiaoStr = fenStr.substring(fenStr.length() - 2);//角、分
				fenStr = yuanStr + "." + jiaoStr;
			}
		}
		return fenStr;
	}
	
	
}
