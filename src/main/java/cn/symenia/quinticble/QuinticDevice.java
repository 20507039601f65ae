package cn.symenia.quinticble;

import android.content.Context;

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

    /**
     * Flash led, reporting success or the error message.
     *
     * @param callback
     */
    default void flashLed(final DeviceOpCallback callback) {
        flashLed(new QuinticCallback<Void>() {
            @Override
            public void onComplete(Void result) {
                super.onComplete(result);
                callback.deviceOpCallback(true, null);
            }

            @Override
            public void onError(QuinticException e) {
                super.onError(e);
                callback.deviceOpCallback(false, e.getMessage());
            }
        });
    }

    /**
     * Flash led; only success is reported.
     *
     * @param rsp
     */
    default void flashLed(final FlashLedRsp rsp) {
        flashLed(new QuinticCallback<Void>() {
            @Override
            public void onComplete(Void result) {
                super.onComplete(result);
                rsp.onSuccess();
            }
        });
    }

    /**
     * Close the link to the device; the next operation opens it again.
     *
     * @param context
     */
    void disconnect(Context context);
}
