/*
 * Card reader operations: start or stop reading, bind the read card, and gate reports.
 */
package pridavia.nfc2;

public interface CardReader {

  void startReading(CardReadCallback cardReadCallback);

  void stopReading();

  void bindDoor(CardVerifyCallback sendIdCallback);

  void setAllowReport(boolean allowReport);
}
