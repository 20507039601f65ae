package pridavia.order;

/**
 * Adds the calls that change an order's progress to the read-only OrderState view.
 */
public interface MutableOrderState extends OrderState {

    /**
     * Set pay result
     */
    void onPayResult(boolean success);

    /**
     * Moves the current step forward; returns -1 once the order
     * has failed or finished, 0 otherwise.
     */
    int advance();
}
