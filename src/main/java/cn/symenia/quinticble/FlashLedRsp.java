package cn.symenia.quinticble;

/**
 * Told when the LED has flashed; a failure is not reported here.
 */
public interface FlashLedRsp {
    void onSuccess();
}
