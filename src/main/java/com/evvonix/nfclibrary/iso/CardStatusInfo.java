/*
 * Splits a hex string read from the card into a two-character status mark and the 28 characters
 * after it, through the static factory parseFrom.
 */
package com.evvonix.nfclibrary.iso;

public class CardStatusInfo
{
	/**
	 * 卡片状态字
	 */
	public String userListMark;

	/**
	 * 卡片状态信息
	 */
	public String extendedInfo;

	private CardStatusInfo()
	{
		
	}
	
	/**
	 * Input shorter than 30 characters makes substring throw StringIndexOutOfBoundsException, and
	 * anything past character 30 is ignored.
	 */
	public static CardStatusInfo parseFrom(String cardStatusInfoStr)
	{
		CardStatusInfo cardStatusInfo = new CardStatusInfo();

		cardStatusInfo.userListMark = cardStatusInfoStr.substring(0,2);
		cardStatusInfo.extendedInfo = cardStatusInfoStr.substring(2,30);
		
		return cardStatusInfo;
	}

	@Override
	public String toString() {
		return "CardStatusInfo [userListMark=" + userListMark
				+ ",\n extendedInfo=" + extendedInfo + "\n]";
	}
	
	
}
