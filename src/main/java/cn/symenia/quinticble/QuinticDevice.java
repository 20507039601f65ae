package cn.symenia.quinticble;

/**
 * Every operation reports through a callback rather than a return value, so results arrive
 * asynchronously.
 */
public interface QuinticDevice {
    /**
     * 北京一卡通
     */
    int BEIJING_YIKATONG = 1;

    /**
     * Get mac address of the device;
     * @return
     */
    String getAddress();

    /**
     * Get elements sn;
     *
     * @param callback Callback to receive result
     */
    void getSerial(QuinticCallback<String> callback);

    /**
     * Get firmware version
     *
     * @param callback
     */
    void getFirmwareVersion(QuinticCallback<Integer> callback);

    /**
     * Power on smart card.
     *
     * @param callback
     */
    void smartCardPowerOn(QuinticCallback<Void> callback);

    /**
     * Power off smart card.
     *
     * @param callback
     */
    void smartCardPowerOff(QuinticCallback<Void> callback);

    /**
     * Apdu transmission
     *
     * @param cmd
     * @param callback
     */
    void smartCardTransmission(byte[] cmd, QuinticCallback<byte[]> callback);

    /**
     * Flash led
     *
     * @param callback
     */
    void flashLed(QuinticCallback<Void> callback);
}
