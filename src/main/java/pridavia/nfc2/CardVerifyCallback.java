/*
 * Outcome callbacks for binding a read card: success or timeout.
 */
package pridavia.nfc2;

public interface CardVerifyCallback {

  void onVerifySuccess();

  void onVerifyTimeout();
}
