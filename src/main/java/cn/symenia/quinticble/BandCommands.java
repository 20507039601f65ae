/*
 * Holds the one-byte codes that BandDevice puts into a CommandFrame and that the link manager
 * compares with a reply's first byte, plus a helper that widens a byte without its sign.
 */
package cn.symenia.quinticble;

/**
 * Command codes of the band (framing in CommandFrame) and a byte helper.
 */
final class BandCommands {
    /**
     * Device info: replies type(2) firmware version(2) serial.
     */
    static final byte DEVICE_INFO = 0x01;
    /**
     * Smart card power on.
     */
    static final byte CARD_POWER_ON = 0x02;
    /**
     * Smart card power off.
     */
    static final byte CARD_POWER_OFF = 0x03;
    /**
     * APDU: the payload is the C-APDU, the reply the R-APDU including SW1 SW2.
     */
    static final byte APDU = 0x04;
    /**
     * Flash the LED.
     */
    static final byte FLASH_LED = 0x05;

    private BandCommands() {
    }

    /**
     * Unsigned value of a byte, e.g. 0xF1 gives 241.
     */
    static int unsigned(byte value) {
        // Masking drops the sign extension that a plain cast would keep: a plain cast would turn
        // 0xF1 into -15.
        return value & 0xFF;
    }
}
