/*
 * Wraps an NFC tag's IsoDep connection and sends fixed ISO 7816 command APDUs to it: select, read,
 * update, verify and record commands, plus some class-0x80 ones. Most methods build the command
 * bytes, send them through transceive, which rejects any reply not ending in 90 00, and then strip
 * or parse the reply. getPbocInfo, getPublicInfo and getCardStatusInfo hand the hex of a read to
 * the parsers in the iso package. Callers must call tagConnect before any command and tagClose
 * afterwards; flag tracks that state.
 */
package com.evvonix.nfclibrary.service;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcA;
import android.util.Log;

import com.evvonix.nfclibrary.iso.CardStatusInfo;
import com.evvonix.nfclibrary.iso.PbocInfo;
import com.evvonix.nfclibrary.iso.PublicInfo;
import com.evvonix.nfclibrary.util.StringUtil;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class TagIsoService {
	private Tag tag;
	private IsoDep isoTag;
	public static final String TAG = "TagIsoService";
	/**
	 * True after tagConnect succeeds and false after tagClose succeeds; nothing else in this class
	 * reads or changes it.
	 */
	public boolean flag = false;

	/**
	 * The tag must support IsoDep, because IsoDep.get returns null otherwise. The 80 ms timeout
	 * applies to each transceive.
	 */
	public TagIsoService(Tag tag) {
		Log.i("NFC", "TagIsoService tag = " + tag);
		this.tag = tag;
		isoTag = IsoDep.get(this.tag);
		isoTag.setTimeout(80);
	}

	/**
	 * A reply passes only when its last two bytes are 90 00, the ISO 7816 success status word.
	 * Null or one-byte replies fail too, and the exception message carries the reply in hex.
	 */
	private void checkResponse(byte[] response) throws CardResponseException {
		if (response == null || response.length < 2
				|| response[response.length - 2] != (byte) 0x90
				|| response[response.length - 1] != (byte) 0x00) {
			throw new CardResponseException("卡片返回状态异常:"
					+ StringUtil.byteArrayToHexString(response));
		}
	}

	/**
	 * Sets the top bit of a short file identifier to form the P1 byte of READ BINARY or UPDATE
	 * BINARY. For example, 0x15 becomes 0x95, the P1 hard-coded in getPboc15 and getPublic15.
	 */
	public static byte sfi2p1(byte sfi) {
		return (byte) (sfi | (byte) 0x80);
	}

	/**
	 * The reply's last two bytes are the status word, so copying length minus two keeps only the
	 * data, which is four bytes as Le 04 asks.
	 */
	public byte[] getBalance() throws CardResponseException, IOException {
		String command = "805C000204";
		byte[] commandBytes = StringUtil.hexString2Bytes(command);
		byte[] response = transceive(commandBytes);

		byte[] balance = new byte[response.length - 2];
		System.arraycopy(response, 0, balance, 0, balance.length);

		return balance;
	}

	public String getBalanceHex() throws CardResponseException, IOException {
		return StringUtil.byteArrayToHexString(getBalance());
	}

	/**
	 * READ BINARY with P1 0x91, which is file 0x11 under the sfi2p1 rule, asking for 16 bytes. The
	 * reply keeps its status word.
	 */
	public byte[] getCardStatus11() throws CardResponseException, IOException {
		StringUtil.hexStringToByteArray("00B0910010");
		return transceive(StringUtil.hexStringToByteArray("00B0910010"));
	}

	public CardStatusInfo getCardStatusInfo() throws CardResponseException,
			IOException {
		return CardStatusInfo.parseFrom(StringUtil
				.byteArrayToHexString(getCardStatus11()));
	}

	/**
	 * 获取卡片随机数
	 */
	public byte[] getChallenge() throws CardResponseException, IOException {
		// A new array is all zeros, so only INS 0x84 and Le 4 need setting, giving GET CHALLENGE
		// 00 84 00 00 04. The status word is stripped from the reply.
		byte[] commandBytes = new byte[5];

		commandBytes[1] = (byte) 0x84;

		commandBytes[4] = (byte) 4;

		byte[] response = transceive(commandBytes);

		byte[] temp = new byte[response.length - 2];
		System.arraycopy(response, 0, temp, 0, temp.length);

		return temp;
	}

	public byte[] getHistoricalBytes() {
		return isoTag.getHistoricalBytes();
	}

	public IsoDep getIsoTag() {
		return isoTag;
	}

	/**
	 * READ BINARY of file 0x15 for 0x21, or 33, bytes. The reply is returned with its status word
	 * still attached.
	 */
	public byte[] getPboc15() throws CardResponseException, IOException {
		String command = "00B0950021";
		byte[] commandBytes = StringUtil.hexStringToByteArray(command);
		byte[] response = transceive(commandBytes);

		return response;
	}

	public PbocInfo getPbocInfo() throws CardResponseException, IOException {
		return PbocInfo.parseFrom(StringUtil
				.byteArrayToHexString(getPboc15()));
	}

	/**
	 * 获取卡片物理卡号
	 */
	public byte[] getPhysicalNumber() throws IOException {
		ByteBuffer buffer = ByteBuffer.allocate(1 + 2 + 1 + 1);

		buffer.put((byte) 0xC4).put((byte) 0xFE).put((byte) 0x00)
				.put((byte) 0x00).put((byte) 0x00);

		// A CardResponseException is logged and swallowed, so a reply without 90 00 yields null.
		// An IOException still reaches the caller.
		byte[] response = null;

		try {
			response = transceive(buffer.array());
		} catch (CardResponseException e) {
			Log.i("NFC", "getPhysicalNumber erroy : " + e.getMessage());
		}

		return response;
	}

	/**
	 * Same read of file 0x15 as getPboc15, but for 0x58, or 88, bytes, the length that PublicInfo
	 * lays out.
	 */
	public byte[] getPublic15() throws CardResponseException, IOException {
		String command = "00B0950058";
		byte[] commandBytes = StringUtil.hexStringToByteArray(command);
		byte[] response = transceive(commandBytes);

		return response;
	}

	public PublicInfo getPublicInfo() throws CardResponseException, IOException {
		return PublicInfo.parseFrom(StringUtil
				.byteArrayToHexString(getPublic15()));
	}

	/**
	 * Reads records 1 to 10 with READ RECORD, using the record number as P1 and 0xC4 as P2, which
	 * under ISO 7816-4 names file 0x18 and the record given in P1. It calls isoTag.transceive
	 * directly, so status words other than 9000 are not rejected. It stops at the first 6A83
	 * reply, record not found (0x83 is 131), and adds every other reply as hex, status word
	 * included.
	 */
	public List<String> getRecord() throws IOException {
		int j = 1;
		List<String> record = new ArrayList<String>();
		while (j < 11) {
			byte[] command = StringUtil.hexStringToByteArray("00B2"
					+ StringUtil.byteArrayToHexString(new byte[] { (byte) j })
					+ "C400");
			byte[] respond = isoTag.transceive(command);

			if (!(respond[respond.length - 2] == (byte) 0x6A && Integer.parseInt(StringUtil.byteToHexString(respond[respond.length - 1]),16) == 131)) {
				String respondb = StringUtil.byteArrayToHexString(respond);

				Log.i("NFC", "record = " + respondb);

				record.add(respondb);
			} else {
				break;
			}

			j++;
		}

		return record;
	}

	/**
	 * Opens a separate NfcA view of the same tag for both the logged timeout and the SAK byte.
	 */
	public short getSak() {
		Log.i("NFC",
				"nfc timeout = "
						+ NfcA.get(TagIsoService.this.tag).getTimeout());

		return NfcA.get(TagIsoService.this.tag).getSak();
	}

	/**
	 * Sends 80 5A 00 06, then the data length as Lc, the data, and Le 08. Lc is cast to one byte,
	 * so 256 bytes of data would send Lc 0.
	 */
	public byte[] getTransactionProve(byte[] data)
			throws CardResponseException, IOException {
		ByteBuffer buffer = ByteBuffer.allocate(1 + 1 + 1 + 1 + 1 + data.length
				+ 1);

		buffer.put((byte) 0x80).put((byte) 0x5A).put((byte) 0x00)
				.put((byte) 0x06).put((byte) data.length).put(data)
				.put((byte) 0x08);

		byte[] respond = transceive(buffer.array());

		return respond;
	}

	/**
	 * Builds SELECT by name, 00 A4 04 00, with the AID length as Lc and no Le byte. For example, a
	 * 7-byte AID makes a 12-byte command.
	 */
	public byte[] selectByName(byte... aid) throws CardResponseException,
			IOException {
		ByteBuffer buffer = ByteBuffer.allocate(1 + 1 + 1 + 1 + 1 + aid.length);

		buffer.put((byte) 0x00).put((byte) 0xA4).put((byte) 0x04)
				.put((byte) 0x00).put((byte) aid.length).put(aid);

		byte[] response = transceive(buffer.array());

		return response;
	}

	public void setIsoTag(IsoDep isoTag) {
		this.isoTag = isoTag;
	}

	/**
	 * An IOException from close is ignored and leaves flag true.
	 */
	public void tagClose() {
		try {
			isoTag.close();
			flag = false;
		} catch (IOException e) {
		}
	}

	public void tagConnect() throws IOException {
		isoTag.connect();
		flag = true;
	}

	/**
	 * Every command except getRecord's passes through here. A reply lacking 90 00 therefore
	 * surfaces as CardResponseException, and the bytes returned still end with the status word.
	 */
	public byte[] transceive(byte[] data) throws CardResponseException,
			IOException {
		byte[] response = isoTag.transceive(data);
		// 检查返回状态
		checkResponse(response);
		return response;
	}

	/**
	 * Uses class byte 0x04 with UPDATE BINARY, P1 from sfi2p1, and startPos truncated to one byte
	 * as P2, so offsets above 255 wrap. For example, sfi 0x15, start 0 and two data bytes give 04
	 * D6 95 00 02 followed by the data.
	 */
	public byte[] updateBinary(byte sfi, int startPos, byte... data)
			throws CardResponseException, IOException {
		ByteBuffer buffer = ByteBuffer
				.allocate(1 + 1 + 1 + 1 + 1 + data.length);

		buffer.put((byte) 0x04).put((byte) 0xD6).put(sfi2p1(sfi))
				.put((byte) startPos).put((byte) data.length).put(data);

		byte[] response = transceive(buffer.array());

		return response;
	}

	/**
	 * The PIN is appended as hex after Lc 03, so it needs six hex digits, three bytes. A status
	 * other than 9000 throws from transceive rather than returning false. A true result needs the
	 * reply's first two bytes to be 90 00.
	 */
	public boolean verify(String pin) throws CardResponseException, IOException {
		String command = "0020000003" + pin;
		byte[] commandBytes = StringUtil.hexStringToByteArray(command);
		byte[] response = transceive(commandBytes);

		if (response[0] == (byte) 0x90 && response[1] == 0) {
			return true;
		} else {
			return false;
		}
	}

}
