/*
 * Splits a hex string into a physical card number and extended info, and also breaks those same
 * characters into smaller named pieces, all through the static factory parseFrom.
 */
package com.evvonix.nfclibrary.iso;

public class PhysicalCard
{
	/**
	 * 物理卡号
	 */
	public String physicalNo;

	/**
	 * 扩展信息
	 */
	public String extendedInfo;

	/**
	 * 公共信息区数字编码
	 */
	public String fno;

	/**
	 * CPU硬件类型
	 */
	public String cno;

	/**
	 * CPU硬件类型名
	 */
	public String htype;

	/**
	 * CPU硬件序列号
	 */
	public String hserial;

	/**
	 * CPU软件类型
	 */
	public String stype;

	/**
	 * CPU软件序列号
	 */
	public String sserial;

	private PhysicalCard()
	{
		
	}
	
	/**
	 * The two layouts overlap: fno and cno together cover characters 0 to 16, the same span as
	 * physicalNo, and htype, hserial, stype and sserial, two characters each, cover 16 to 24, the
	 * same span as extendedInfo. Input needs at least 24 characters or substring throws.
	 */
	public static PhysicalCard parseFrom(String physicalCardStr)
	{
		PhysicalCard physicalCard = new PhysicalCard();

		physicalCard.physicalNo = physicalCardStr.substring(0, 16);
		physicalCard.extendedInfo = physicalCardStr.substring(16, 24);
		physicalCard.fno = physicalCardStr.substring(0, 14);
		physicalCard.cno = physicalCardStr.substring(14, 16);
		physicalCard.htype = physicalCardStr.substring(16, 18);
		physicalCard.hserial = physicalCardStr.substring(18, 20);
		physicalCard.stype = physicalCardStr.substring(20, 22);
		physicalCard.sserial = physicalCardStr.substring(22, 24);
		
		return physicalCard;
	}

	@Override
	public String toString() {
		return "PhysicalNumber [physicalCard=" + physicalNo
				+ "\n extendedInfo=" + extendedInfo
				+ "\n\n fno=" + fno + ",\n cno=" + cno + ",\n htype="
				+ htype + ",\n hserial=" + hserial + ",\n stype="
				+ stype + ",\n sserial=" + sserial + "\n]";
	}
	
	
}
