/*
 * Receives the outcome of a wallet operation: an error code with a message, or a success string.
 */
package pridavia.facade;

public interface ResultCallback
{
    void onError(int code, String msg);
    
    void onSuccess(String statusJson);
}
