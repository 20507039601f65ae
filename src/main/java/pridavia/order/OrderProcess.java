/*
 * Lists an order's phases in the order an order passes through them.
 */
package pridavia.order;

/**
 * The phases an order goes through, from placing it to the card being issued or topped up.
 */
public interface OrderProcess {

    /**
     * Declaration order matters: RefundManager compares phases with compareTo against
     * ORDER_PAID_SUCCEED.
     */
    enum Phase {
        PLACE_ORDER, PAY_ORDER, ORDER_PAID_CONFIRM, ORDER_PAID_FAILED, ORDER_PAID_SUCCEED, OBTAIN_BUSSINESS_ORDER,
        EXECUTE_ISSUE, EXECUTE_TOPUP, ORDER_FINAL_CONFIRM, ORDER_FINISH
    }
}
