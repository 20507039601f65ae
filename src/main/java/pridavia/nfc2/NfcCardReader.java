/*
 * Reads NFC-A tags in reader mode, decides whether a tapped card is supported and registers it as
 * a door. startReading stores the callback and enables reader mode. Each discovery, when allowed,
 * vibrates and classifies the tag with checkTagType, falling back to an ISO-DEP command probe. It
 * stores the hex id and posts onCardFound or onCardNotFound to the main looper. bindDoor then
 * sends the stored id as a JSON door record through AddDoorCommand and posts the verify result to
 * the main looper.
 */
package pridavia.nfc2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.NfcA;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;

import com.google.gson.Gson;
import com.alvalin.tws.phoneside.wallet.WalletApp;
import com.alvalin.tws.phoneside.wallet.door.bean.DoorBean;

import java.io.IOException;
import java.util.Arrays;

import qrom.component.log.QRomLog;

import pridavia.remote.CommandCallback;
import pridavia.command.AddDoorCommand;
import pridavia.command.LegacySetDoorIdCommand;
import pridavia.nfc.ApduHexFormat;
import pridavia.nfc.ApduResponse;

public class NfcCardReader implements NfcAdapter.ReaderCallback, CardReader {
  private static final String logTag = NfcCardReader.class.getSimpleName();
  private final NfcAdapter nfcAdapter;
  /**
   * Volatile because the presenter writes it while onTagDiscovered reads it; starts false, so taps
   * are ignored until a search enables reports.
   */
  private volatile boolean allowReport = false;
  private CardReadCallback callback;

  /**
   * Hex id of the last supported card, read later by bindDoor; null until one is found.
   */
  private String cardId;
  /**
   * Hex command strings tried in order by isIsoDepWhitelisted; the first success accepts the card.
   */
  private String[] whiteListAids = new String[]{"4E432E65436172642E4444463031"};
  private Activity activity;
  private Handler handler;
  private Vibrator vibrator;

  public NfcCardReader(Activity activity) {
    this.activity = activity;
    nfcAdapter = NfcAdapter.getDefaultAdapter(activity);
    handler = new Handler(Looper.getMainLooper());
    vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
  }

  /**
   * Two uppercase hex digits per byte; the 0xFF mask stops negative bytes sign-extending. Example:
   * {0x0A, (byte) 0xFF} gives "0AFF"; null or empty gives "".
   */
  public static String bytesToHex(byte[] bytes) {
    String strRet = "";
    if (bytes != null) {
      for (byte b : bytes) {
        strRet += String.format("%02X", b & 0xFF);
      }
    }
    return strRet;
  }

  /**
   * Returns -3 for a null tag, 0 when MifareClassic is in the tech list, and -1 for a listed
   * ATQA/SAK pair. It returns -4 when the tag has no NfcA and -2 for any other NfcA tag.
   */
  public static int checkTagType(Tag tag) {
    if (tag == null) return -3;

    boolean isMifareClassic = Arrays.asList(tag.getTechList()).contains(MifareClassic.class.getName());
    if (isMifareClassic) {
      return 0;
    } else {

      NfcA nfca = NfcA.get(tag);

      if (nfca != null) {
        byte[] atqa = nfca.getAtqa();
        // Matches when atqa[1] is 0 and atqa[0] is one of four values, or when atqa[0] is 0x08
        // whatever atqa[1] is; the SAK must then also match.
        if (((atqa[1] == 0x0 && (atqa[0] == 0x04 || atqa[0] == 0x44 || atqa[0] == 0x02 || atqa[0] == 0x42))
            || (atqa[0] == 0x08))) {
          // getSak returns a short, so it is cast to byte and the high literals are cast too;
          // (byte) 0x88 is -120, which an int 0x88 would never equal.
          byte sak = (byte) nfca.getSak();
          if (sak == 0x08
              || sak == 0x09
              || sak == 0x18
              || sak == (byte) 0x88
              || sak == (byte) 0x38) {

            return -1;
          }
        }
        // A second ATQA/SAK pattern checked on its own, reached also when the first ATQA matched
        // but its SAK did not.
        if (atqa[1] == 0x3 && atqa[0] == (byte) 0x44 && (byte) nfca.getSak() == (byte) 0x20) {
          return -1;
        }
      } else {
        return -4;
      }
    }
    return -2;
  }


  /**
   * vibrate device to alert the user. pattern {0, 50, 50, 50}
   */
  private void vibrate() {
    // A repeat index of -1 plays the pattern once.
    long[] vibratePattern = new long[4];
    vibratePattern[0] = 0;
    vibratePattern[1] = 50;
    vibratePattern[2] = 50;
    vibratePattern[3] = 50;
    vibrator.vibrate(vibratePattern, -1);
  }

  /**
   * Connects with a 2-second timeout and sends each whitelisted command in turn. It returns false
   * when the tag has no IsoDep, when every command fails, or on an IOException, which also closes
   * the connection.
   */
  private boolean isIsoDepWhitelisted(final Tag tag) {
    IsoDep nfc = IsoDep.get(tag);
    if (nfc != null) {
      try {
        nfc.connect();
        nfc.setTimeout(2000);
        ApduResponse.ApduTransceiver apduTransceiver = new ApduResponse.ApduTransceiver(nfc);
        for (int i = 0; i < whiteListAids.length; i++) {
          if (apduTransceiver.transmit(ApduHexFormat.fromHexString(whiteListAids[i])).isSuccess()) {
            return true;
          }
        }
      } catch (IOException e) {
        e.printStackTrace();
        try {
          nfc.close();
        } catch (IOException e1) {
          e1.printStackTrace();
        }
      }
    }
    return false;
  }

  @Override
  public void stopReading() {
    // Clearing the callback makes results already posted but not yet run do nothing, since each
    // runnable checks it for null.
    nfcAdapter.disableReaderMode(activity);
    callback = null;
  }

  @TargetApi(Build.VERSION_CODES.KITKAT)
  @Override
  public void startReading(CardReadCallback cardReadCallback) {
    // The callback is set before reader mode starts, so the first discovery can see it; only NFC-A
    // is polled and the NDEF check is skipped.
    this.callback = cardReadCallback;
    nfcAdapter.enableReaderMode(activity, this, NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK, null);
  }

  @Override
  public void bindDoor(final CardVerifyCallback verifyCallback) {
  LegacySetDoorIdCommand command = new LegacySetDoorIdCommand();
  AddDoorCommand addDoorCommand = new AddDoorCommand();
  command.setData(cardId);
  DoorBean doorBean = null;
  // Nothing is sent before a supported card has been read.
  if (cardId != null) {
    // The name is the prefix plus loadCount + 1, e.g. loadCount 2 gives suffix 3.
    doorBean = new DoorBean(cardId, "门禁" + (WalletApp.loadCount + 1), true);
    Gson gson = new Gson();
    String doorBeanJson = gson.toJson(doorBean);
    addDoorCommand.setData(doorBeanJson);
    addDoorCommand.execute(new CommandCallback() {
      @Override
      public void onException(long taskId, int errCode) {
        handler.post(new Runnable() {
          @Override
          public void run() {
            if (null != verifyCallback) {
              verifyCallback.onVerifyTimeout();
            }
          }
        });
      }

      @Override
      public void onResult(long uin, int sessionId, String[] dialogList, Integer[] nextSteps, byte[] attach) {
        handler.post(new Runnable() {
          @Override
          public void run() {
            if (null != verifyCallback) {
              verifyCallback.onVerifySuccess();
            }
          }
        });

      }
    });

  }
  }

  @Override
  public void setAllowReport(boolean allowReport) {
    this.allowReport = allowReport;
  }

  /**
   * Codes 0 and -1 are accepted without any tag I/O; every other code is decided by the ISO-DEP
   * probe.
   */
  public boolean isCardSupported(Tag tag) {
    int ret = checkTagType(tag);
    QRomLog.d(logTag, "checkMifareClassicSupport ret :" + ret);
    if (ret != 0 && ret != -1) {
      boolean whitelisted = isIsoDepWhitelisted(tag);
      QRomLog.d(logTag, "isInIsoDepWhiteList ret :" + whitelisted);
      if (whitelisted) {

        return true;
      }
      return false;
    }
    return true;
  }

  @Override
  public void onTagDiscovered(Tag tag) {
    // With reports disabled or no callback, the tap is only logged.
    if (allowReport && callback != null) {
      // Vibrates before classifying, so the user feels every allowed tap, supported or not.
      vibrate();

      boolean ret = isCardSupported(tag);
      if (ret) {
        // cardId is set before posting, so both the runnable and a later bindDoor read this card's
        // id.
        cardId = bytesToHex(tag.getId());
        handler.post(new Runnable() {
          @Override
          public void run() {
            // Checked again because stopReading may clear the callback between posting and
            // running.
            if (null != callback) {
              callback.onCardFound(cardId);
            }
          }
        });
      } else {

        handler.post(new Runnable() {
          @Override
          public void run() {
            // cardId is not updated on this path, so the reported id is the last supported card's,
            // or null.
            if (null != callback) {
              callback.onCardNotFound(cardId);
            }
          }
        });
      }
    } else {
      QRomLog.w(logTag, "mAllowReport :" + allowReport + "   mIdentifyCardCallBack :" + callback);
    }

  }


}
