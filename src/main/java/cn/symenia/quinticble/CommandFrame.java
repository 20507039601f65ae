/*
 * Builds the outgoing bytes for one band command from a code and a payload. BandDevice makes one
 * per call, and BandLinkManager writes its bytes and keeps its code to match against the reply.
 */
package cn.symenia.quinticble;

/**
 * One command for the band. Framing, the same in both directions:
 * <pre>
 *   CMD LEN_HI LEN_LO PAYLOAD...      LEN = payload length, big-endian
 * </pre>
 * A frame travels in pieces of at most 20 bytes: written in order to the write characteristic,
 * and joined from notifications of the notify characteristic until LEN payload bytes are in.
 * The band answers each command with one frame carrying the same CMD, or CMD|0x80 with a 1-byte
 * error code when the command failed (e.g. no card, card not powered). Codes:
 * <pre>
 *   0x01 device info      ()       -> type(2) firmware version(2) serial
 *   0x02 card power on    ()       -> ()
 *   0x03 card power off   ()       -> ()
 *   0x04 APDU             C-APDU   -> R-APDU including SW1 SW2
 *   0x05 flash LED        ()       -> ()
 * </pre>
 * Example: SELECT 00 A4 00 00 02 DD F1 goes out as 04 00 07 00 A4 00 00 02 DD F1 and comes
 * back as 04 00 02 90 00.
 */
final class CommandFrame {
    /**
     * Command code, one of those in BandCommands.
     */
    final byte code;
    private final byte[] payload;

    CommandFrame(byte code) {
        this(code, new byte[0]);
    }

    CommandFrame(byte code, byte[] payload) {
        this.code = code;
        // The array is kept as given, not copied, and toBytes reads it at call time. It must not
        // be null.
        this.payload = payload;
    }

    /**
     * The whole frame to write.
     */
    byte[] toBytes() {
        byte[] frame = new byte[3 + payload.length];
        frame[0] = code;
        // Example: a 300-byte payload gives LEN bytes 01 2C. Each cast keeps only the low 8 bits
        // of its value.
        frame[1] = (byte) (payload.length >> 8);
        frame[2] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, 3, payload.length);
        return frame;
    }
}
