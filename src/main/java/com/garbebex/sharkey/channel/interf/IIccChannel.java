package com.garbebex.sharkey.channel.interf;

/**
 * Channel interface
 */
public interface IIccChannel{
	/**
	 * Open channel
	 * @return --- Open success (true) or failed (false)
	 */
	public boolean open();
	
	/**
	 * Query electric power
	 * @return --- Power value
	 */
	public int queryElectric();
	
	/**
	 * Close channel
	 * @return --- Close success (true) or failed (false)
	 */
	public boolean close();
	
	/**
	 * Transfer APDU command
	 * @param tpdu APDU data in byte array
	 * @return --- APDU response data in byte array
	 */
	public byte[] transmit(byte[] tpdu);
	
	/**
	 * 打开快速通道
	 * @return
	 */
	public boolean turnToFastChannel();
}
