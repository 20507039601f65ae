/*
 * Callbacks reporting whether a tapped card was accepted, with its id.
 */
package pridavia.nfc2;

public interface CardReadCallback {

  void onCardFound(String cardId);

  void onCardNotFound(String cardId);
}
