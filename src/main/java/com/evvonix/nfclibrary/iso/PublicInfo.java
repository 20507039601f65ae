/*
 * Parses a hex string of card data into named text fields at fixed character offsets, through the
 * static factory parseFrom. That factory is the only way to build an instance, since the
 * constructor is private. TagIsoService.getPublicInfo feeds it the hex of an 88-byte read from the
 * card. toString prints every field except applicationNo on its own line.
 */
package com.evvonix.nfclibrary.iso;

public class PublicInfo
{
	/// <summary>
	/// 卡片发布码
	/// </summary>
	public String publishCode;

	/// <summary>
	/// 城市代码
	/// </summary>
	public String cityCode;

	/// <summary>
	/// 行业代码
	/// </summary>
	public String industryCode;

	/// <summary>
	/// 逻辑卡号
	/// </summary>
	public String logicalNo;

	/// <summary>
	/// 卡类型
	/// </summary>
	public String cardType;

	/// <summary>
	/// 是否支持电子钱包标识
	/// </summary>
	public String walletMark;

	/// <summary>
	/// 公共信息区版本号
	/// </summary>
	public String version;

	/// <summary>
	/// 卡片安全认证码
	/// </summary>
	public String authCode;

	/// <summary>
	/// 启用时间
	/// </summary>
	public String startDate;

	/// <summary>
	/// 有效日期
	/// </summary>
	public String effectiveDate;

	/// <summary>
	/// 发行时间
	/// </summary>
	public String publishDate;

	/// <summary>
	/// 发卡设备代码
	/// </summary>
	public String deviceCode;

	/// <summary>
	/// 厂商代码
	/// </summary>
	public String supplierCode;

	/// <summary>
	/// 芯片版本号
	/// </summary>
	public String chipVersion;

	/// <summary>
	/// 卡款押金
	/// </summary>
	public String deposit;

	/// <summary>
	/// 发卡发行次数
	/// </summary>
	public String issueNumber;

	/// <summary>
	/// 服务代码
	/// </summary>
	public String serviceCode;

	/// <summary>
	/// 发卡机构
	/// </summary>
	public String issuers;

	/// <summary>
	/// 区域代码
	/// </summary>
	public String areaCode;

	/// <summary>
	/// 区域卡序列号
	/// </summary>
	public String regionalCardSerial;

	/// <summary>
	/// 区域卡类型
	/// </summary>
	public String areaCardType;

	/// <summary>
	/// 卡类型有效日期
	/// </summary>
	public String cardTypeValidDate;

	/// <summary>
	/// 区域保留域
	/// </summary>
	public String regionalReserve;

	/// <summary>
	/// 扩展域
	/// </summary>
	public String extended;

	/// <summary>
	/// 扩展信息
	/// </summary>
	public String extendedInfo;
	
	/**
	 * 应用序列号
	 */
	public String applicationNo;

	private PublicInfo()
	{
		
	}
	
	/**
	 * Offsets are in hex characters, two per byte. The read asks for 0x58, or 88, bytes, which is
	 * 176 characters and ends exactly where extendedInfo ends. The status word that follows in the
	 * card's reply is left unread. Input shorter than 176 characters makes substring throw
	 * StringIndexOutOfBoundsException.
	 */
	public static PublicInfo parseFrom(String publicInfoStr)
	{
		PublicInfo publicInfo = new PublicInfo();

		publicInfo.publishCode = publicInfoStr.substring(0, 16);
		publicInfo.cityCode = publicInfoStr.substring(16, 20);
		publicInfo.industryCode = publicInfoStr.substring(20, 22);
		publicInfo.logicalNo = publicInfoStr.substring(22, 32);
		// applicationNo overlaps three other fields, because characters 16 to 32 are cityCode,
		// industryCode and logicalNo joined. For example, city "1234", industry "56" and logical
		// "7890123456" give "1234567890123456".
		publicInfo.applicationNo = publicInfoStr.substring(16, 32);
		publicInfo.cardType = publicInfoStr.substring(32, 36);
		// walletMark and version take one character each, so each holds half of a byte.
		publicInfo.walletMark = publicInfoStr.substring(36, 37);
		publicInfo.version = publicInfoStr.substring(37, 38);
		publicInfo.authCode = publicInfoStr.substring(38, 46);
		publicInfo.startDate = publicInfoStr.substring(46, 54);
		publicInfo.effectiveDate = publicInfoStr.substring(54, 62);
		publicInfo.publishDate = publicInfoStr.substring(62, 70);
		publicInfo.deviceCode = publicInfoStr.substring(70, 72);
		publicInfo.supplierCode = publicInfoStr.substring(72, 76);
		publicInfo.chipVersion = publicInfoStr.substring(76, 80);
		publicInfo.deposit = publicInfoStr.substring(80,88);
		publicInfo.issueNumber = publicInfoStr.substring(88, 92);
		publicInfo.serviceCode = publicInfoStr.substring(92, 96);
		publicInfo.issuers = publicInfoStr.substring(96, 98);
		publicInfo.areaCode = publicInfoStr.substring(98, 100);
		publicInfo.regionalCardSerial = publicInfoStr.substring(100, 116);
		publicInfo.areaCardType = publicInfoStr.substring(116, 120);
		publicInfo.cardTypeValidDate = publicInfoStr.substring(120, 128);
		publicInfo.regionalReserve = publicInfoStr.substring(128, 130);
		publicInfo.extended = publicInfoStr.substring(130, 134);
		// extendedInfo spans 42 characters, that is 21 bytes.
		publicInfo.extendedInfo = publicInfoStr.substring(134, 176);
		
		return publicInfo;
	}

	@Override
	public String toString() {
		return "PublicInfo [publishCode=" + publishCode
				+ ",\n cityCode=" + cityCode + ",\n industryCode="
				+ industryCode + ",\n logicalNo=" + logicalNo
				+ ",\n cardType=" + cardType + ",\n walletMark="
				+ walletMark + ",\n version=" + version
				+ ",\n authCode=" + authCode + ",\n startDate="
				+ startDate + ",\n effectiveDate=" + effectiveDate
				+ ",\n publishDate=" + publishDate + ",\n deviceCode="
				+ deviceCode + ",\n supplierCode=" + supplierCode
				+ ",\n chipVersion=" + chipVersion + ",\n deposit="
				+ deposit + ",\n issueNumber=" + issueNumber
				+ ",\n serviceCode=" + serviceCode + ",\n issuers="
				+ issuers + ",\n areaCode=" + areaCode
				+ ",\n regionalCardSerial=" + regionalCardSerial
				+ ",\n areaCardType=" + areaCardType
				+ ",\n cardTypeValidDate=" + cardTypeValidDate
				+ ",\n regionalReserve=" + regionalReserve
				+ ",\n extended=" + extended + ",\n extendedInfo="
				+ extendedInfo + "\n]";
	}
	
	
}
