/*
 * Runs the door-card binding screen as a small state machine: the current SwitchStateListener
 * installed in switchState decides what the next switch on or off event does. Turning the switch
 * on enables card reports, shows the searching view and arms a 20-second timeout. A supported card
 * cancels the timeout and starts bindDoor, whose verify result installs successCallback or
 * retryCallback. An unsupported card or a timeout installs a listener that lets the next switch-on
 * search again. State shared across these steps is the delegate, the reader's allowReport flag and
 * the single pending timeoutTask.
 */
package pridavia.binding;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alvalin.tws.phoneside.wallet.door.binding.view.DoorBindingView;
import com.alvalin.tws.phoneside.wallet.door.preference.SharedPreferenceHelper;
import com.alvalin.tws.phoneside.wallet.door.usermanual.UserManualActivity;

import qrom.component.log.QRomLog;

import pridavia.nfc2.CardReadCallback;
import pridavia.nfc2.CardReader;
import pridavia.nfc2.CardVerifyCallback;
import pridavia.nfc2.NfcCardReader;
import pridavia.switchstate.SwitchStateDelegate;
import pridavia.switchstate.SwitchStateListener;

public class DoorBindingPresenter implements CardReadCallback, CardVerifyCallback, DoorBindingContract {
  private static final String logTag = DoorBindingPresenter.class.getSimpleName();
  /**
   * Main-looper handler that only ever carries timeoutTask, so cancelPending can clear everything
   * queued on it.
   */
  private Handler handler;
  private DoorBindingView view;
  private CardReader cardReader;
  private Activity activity;
  private SwitchStateDelegate switchState;

  //超时时间20s
  private Runnable timeoutTask = new Runnable() {
    // Runs 20 s after the last startTimeoutWatch unless a card callback removed it first. It
    // installs retryCallback, so switching on again restarts the search and switching off closes
    // the page.
    @Override
    public void run() {
      QRomLog.d(logTag, "time out !!!");
      switchState.setDelegate(retryCallback);
      view.showTimeout();
      cardReader.setAllowReport(false);
    }
  };

  /**
   * Starting listener: the first switch-on starts the search, then swaps to noopCallback so
   * further on/off events during the search or verify are ignored.
   */
  private SwitchStateListener bindingCallback = new SwitchStateListener() {
    @Override
    public void onBind() {
      startTimeoutWatch();
      switchState.setDelegate(noopCallback);

    }

    @Override
    public void onUnbind() {
        activity.finish();
    }
  };

  //noop
  private SwitchStateListener noopCallback = new SwitchStateListener() {
    @Override
    public void onBind() {

    }

    @Override
    public void onUnbind() {
    }
  };

  /**
   * Installed after a search or verify timeout; it stays installed, so every switch-on restarts
   * the search, and startTimeoutWatch keeps at most one timeout queued.
   */
  private SwitchStateListener retryCallback = new SwitchStateListener() {
    @Override
    public void onBind() {
      startTimeoutWatch();
    }

    @Override
    public void onUnbind() {
      activity.finish();
    }
  };

  /**
   * Installed after a verified bind: switch-on stops reports and finishes the page, opening the
   * user manual first only for the first door ever added; switch-off is ignored.
   */
  private SwitchStateListener successCallback = new SwitchStateListener() {
    @Override
    public void onBind() {
      cardReader.setAllowReport(false);
      if (SharedPreferenceHelper.getInstance().isFirstAddDoor()) {
        SharedPreferenceHelper.getInstance().setFirstAddDoor(false);
        openUserManual();
      }
      activity.finish();
    }

    @Override
    public void onUnbind() {
      //doNothing
    }
  };

  private SwitchStateListener resumeCallback = new SwitchStateListener() {
    @Override
    public void onBind() {
      cardReader.setAllowReport(true);
      startTimeoutWatch();
    }

    @Override
    public void onUnbind() {
      activity.finish();
    }
  };

  /**
   * The page starts in bindingCallback, so nothing is read until the switch is first turned on.
   */
  public DoorBindingPresenter(DoorBindingView view, Activity activity) {
    this.switchState = new SwitchStateDelegate();
    this.view = view;
    this.activity = activity;
    this.handler = new Handler(Looper.getMainLooper());
    this.cardReader = new NfcCardReader(activity);
    switchState.setDelegate(bindingCallback);
  }

  /**
   * Re-enables reports and replaces any queued timeout rather than adding a second one; removal
   * and posting are synchronized with the card callbacks that also remove it.
   */
  private void startTimeoutWatch() {
    cardReader.setAllowReport(true);
    view.showSearching();
    synchronized (this) {
      handler.removeCallbacks(timeoutTask);
      QRomLog.d(logTag, "post time out check !!!");
      handler.postDelayed(timeoutTask, 20 * 1000);
    }
  }

  /**
   * Timeout already cancelled when the card was found; removing it again is harmless. The bind
   * only completes on the next switch-on via successCallback.
   */
  @Override
  public void onVerifySuccess() {
    synchronized (this) {
      QRomLog.d(logTag, "onSuccess");
      handler.removeCallbacks(timeoutTask);
    }
    cardReader.setAllowReport(false);
    view.showBindSuccess();
    switchState.setDelegate(successCallback);
  }


  /**
   * Cancels the search timeout and blocks further reports, so a second tap during binding is
   * ignored; the outcome now comes only from onVerifySuccess or onVerifyTimeout.
   */
  @Override
  public void onCardFound(String cardId) {
    synchronized (this) {
      QRomLog.d(logTag, "onMifareCardFinded");
      handler.removeCallbacks(timeoutTask);
    }
    view.hideSearching();
    view.showBinding();
    cardReader.setAllowReport(false);
    cardReader.bindDoor(this);
  }

  /**
   * Reached when the add-door command reports an exception; the next switch-on restarts the search
   * through retryCallback.
   */
  @Override
  public void onVerifyTimeout() {
    QRomLog.d(logTag, "onSendIDTimeOut");
    switchState.setDelegate(retryCallback);
    view.showSendTimeout();
  }

  /**
   * Returns to bindingCallback, so the next switch-on starts a fresh search with a new timeout.
   */
  @Override
  public void onCardNotFound(String cardId) {
    synchronized (this) {
      QRomLog.d(logTag, "onNoneMifareCardFinded");
      handler.removeCallbacks(timeoutTask);
    }
    cardReader.setAllowReport(false);
    view.showUnsupportedCard();
    switchState.setDelegate(bindingCallback);
  }

  /**
   * Switch events are routed to whichever listener is current rather than handled here.
   */
  @Override
  public void unbindSwitch() {
    switchState.onUnbind();
  }

  @Override
  public void finishPage() {
    activity.finish();
  }

  @Override
  public void onReset() {

  }

  public void openUserManual() {
    Intent intent = new Intent();
    intent.setClass(activity, UserManualActivity.class);
    activity.startActivity(intent);
    activity.finish();
  }

  @Override
  public void bindSwitch() {
    switchState.onBind();
  }

  @Override
  public void stopReading() {
    cardReader.stopReading();
  }

  @Override
  public void startReading() {
    cardReader.startReading(this);
  }

  /**
   * Drops the pending timeout so it cannot fire against a closed page.
   */
  @Override
  public void cancelPending() {
    handler.removeCallbacksAndMessages(null);
  }


}
