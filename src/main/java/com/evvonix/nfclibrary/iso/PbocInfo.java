/*
 * Cuts a hex string into eight fixed-width text fields by character offset, through the static
 * factory parseFrom. The private constructor leaves parseFrom as the only way to build one, and
 * toString prints each field on its own line.
 */
package com.evvonix.nfclibrary.iso;

public class PbocInfo
{
	/**
	 * 中国人行标准发卡行识别代码
	 */
	public String issuer;

	/**
	 * 卡片应用类型标识
	 */
	public String applicationType;

	/**
	 * 卡片应用版本号
	 */
	public String applicationVersion;

	/**
	 * 应用维护标识：卡号（发卡机构标识号+发卡序列号+校验位）
	 */
	public String applicationNumber;

	/**
	 * 卡片启用时间(开户时间）
	 */
	public String openDate;

	/**
	 * 最近一次充值时间
	 */
	public String rechargeTime;

	/**
	 * 卡片启用(挂失)标识 00 :卡片启用 20:卡片挂失 其它：非法
	 */
	public String enabledFlag;

	/**
	 * 卡片余额上限
	 */
	public String amountLimit;

	private PbocInfo()
	{
		
	}
	
	/**
	 * Offsets count hex characters, two per byte, so issuer's characters 0 to 16 are eight bytes.
	 * Input needs at least 66 characters or substring throws StringIndexOutOfBoundsException.
	 * TagIsoService.getPbocInfo passes 33 bytes plus the status word, 70 characters, so the last
	 * four are ignored.
	 */
	public static PbocInfo parseFrom(String pbocInfoStr)
	{
		PbocInfo pbocInfo = new PbocInfo();
		
		pbocInfo.issuer = pbocInfoStr.substring(0,16);
		pbocInfo.applicationType = pbocInfoStr.substring(16,18);
		pbocInfo.applicationVersion = pbocInfoStr.substring(18,20);
		pbocInfo.applicationNumber = pbocInfoStr.substring(20,40);
		pbocInfo.openDate = pbocInfoStr.substring(40,48);
		pbocInfo.rechargeTime = pbocInfoStr.substring(48,56);
		pbocInfo.enabledFlag = pbocInfoStr.substring(56,58);
		pbocInfo.amountLimit = pbocInfoStr.substring(58,66);
		
		return pbocInfo;
	}

	@Override
	public String toString() {
		return "PbocInfo [issuer=" + issuer
				+ ",\n applicationType=" + applicationType
				+ ",\n applicationVersion=" + applicationVersion
				+ ",\n applicationNumber=" + applicationNumber
				+ ",\n openDate=" + openDate + ",\n rechargeTime="
				+ rechargeTime + ",\n enabledFlag=" + enabledFlag
				+ ",\n amountLlimit=" + amountLimit + "\n]";
	}
	
	
}
