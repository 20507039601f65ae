/*
 * Wraps raw APDU replies and sends commands over an ISO-DEP link. ApduTransceiver builds a
 * SELECT-by-name command around the given bytes, sends it, and wraps the reply in a
 * StatusResponse. Transport failures and replies shorter than two bytes become the fixed 6F00
 * status, so getStatusWord can index the last two bytes.
 */
package pridavia.nfc;

import android.nfc.tech.IsoDep;
import android.util.Log;

import java.nio.ByteBuffer;

public class ApduResponse {

    /**
     * A single zero byte that replaces a null reply, so toString then prints 00.
     */
    public static final byte[] EMPTY_BYTES = new byte[]{0};

    protected byte[] data = null;

    protected ApduResponse(byte[] rawData) {
        data = rawData != null ? rawData : EMPTY_BYTES;
    }

    @Override
    public String toString() {
        return pridavia.nfc.ApduHexFormat.toHexString(data);
    }

    public static final class ApduTransceiver {
        private final IsoDep isoDep;
        private PlainResponse session;

        public ApduTransceiver(IsoDep isoDep) {
            this.isoDep = isoDep;
            this.session = new PlainResponse(isoDep.getTag().getId());
        }

        public StatusResponse transmit(byte... apduCommand) {
            // The 6 covers CLA, INS, P1, P2, Lc and Le, so a 7-byte AID yields a 13-byte command.
            ByteBuffer apduBuffer = ByteBuffer.allocate(6 + apduCommand.length);
            apduBuffer.put((byte) 0x00) // CLA
                    .put((byte) 0xA4) // INS
                    .put((byte) 0x04) // P1
                    .put((byte) 0x00) // P2
                    .put((byte) apduCommand.length) // Lc
                    .put(apduCommand).put((byte) 0x00); // Le
            return new StatusResponse(transceive(apduBuffer.array()));
        }

        public byte[] transceive(byte[] command) {
            // Any exception from the link, such as a lost tag, is not propagated; the caller
            // receives the 6F00 status instead.
            byte[] response = StatusResponse.ERROR_STATUS;
            try {
                response = isoDep.transceive(command);
                Log.d("APDU", "req : " + pridavia.nfc.ApduHexFormat.toHexString(command) + "  rsp: " + ApduHexFormat.toHexString(response));
            } catch (Exception ex) {
                response = StatusResponse.ERROR_STATUS;
            }
            return response;
        }
    }

    public final static class StatusResponse extends ApduResponse {

        public static final byte[] EMPTY_DATA = new byte[0];
        public static final byte[] ERROR_STATUS = new byte[]{0x6F, 0x00}; // Unknown
        public StatusResponse(byte[] rawData) {
            super((rawData == null) || (rawData.length < 2) ? ERROR_STATUS : rawData);
        }

        public short getStatusWord() {
            int len = data.length;
            // Reads the last two bytes big-endian, masking the low byte against sign extension; 90
            // 00 gives 0x9000, which is negative as a short, so comparisons need a short cast as
            // in isSuccess.
            return (short) (data[len - 2] << 8 | (data[len - 1] & 0xFF));
        }

        public boolean hasStatus(short status) {
            return getStatusWord() == status;
        }

        public boolean isSuccess() {
            return hasStatus((short) 0x9000);
        }
    }

    public final static class PlainResponse extends ApduResponse {

        public PlainResponse(byte[] rawData) {
            super(rawData);
        }
    }
}
