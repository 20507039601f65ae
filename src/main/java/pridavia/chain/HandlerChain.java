/*
 * Links Handler2 objects into a singly linked chain in the order they are added, and process()
 * hands the request to the first one. Each handler runs execute() when its canHandle() is true and
 * otherwise passes the request to its successor. The four abstract checks take canHandle() from
 * global account, refund and product state, leave execute() to subclasses, and fire when their
 * condition is not met. At least one handler must be added before process() is called.
 */
package pridavia.chain;

import java.util.ArrayList;
import java.util.List;

import pridavia.account.AccountManager;
import pridavia.order.RefundManager;
import pridavia.product.ProductManager;

public class HandlerChain {
    private List<Handler2> handlers = new ArrayList<>();

    // each new handler is linked behind the one added before it
    public void addHandler(Handler2 h) {
        int iSize = handlers.size();
        if (iSize > 0) {
            handlers.get(iSize - 1).setNext(h);
        }
        handlers.add(h);
    }

    /**
     * Returns true if some handler in the chain executed and false if every check declined; with
     * no handlers, get(0) throws IndexOutOfBoundsException.
     */
    public boolean process() {
        return handlers.get(0).handle();
    }

    public static abstract class WalletLockedCheck extends Handler2 {
        @Override
        protected boolean canHandle() {
            // The condition is inverted, so this handler acts when the wallet is locked; placed in
            // a chain, the first unmet precondition is the one that executes.
            return !AccountManager.getInstance().isUnlocked();
        }
    }

    public static abstract class ServiceAvailableCheck extends Handler2 {
        @Override
        protected boolean canHandle() {
            return !RefundManager.getState().isServiceAvailable();
        }
    }

    public static abstract class NetworkReadyCheck extends Handler2 {
        @Override
        protected boolean canHandle() {
            return !RefundManager.getState().isNetworkReady();
        }
    }

    public static abstract class PayAccountCheck extends Handler2 {
        @Override
        protected boolean canHandle() {
            return !ProductManager.getInstance().hasPayAccount();
        }
    }

    public static abstract class Handler2 {
        private Handler2 next = null;

        public void setNext(Handler2 h) {
            next = h;
        }

        protected abstract boolean canHandle();

        // runs the first handler along the chain whose check passes
        public boolean handle() {
            // Recurses once per declining handler, so the stack depth grows with the chain length,
            // and at most one handler executes per call.
            boolean ret = false;
            if (canHandle()) {
                execute();
                ret = true;
            } else if (next != null) {
                ret = next.handle();
            }
            return ret;
        }

        protected abstract void execute();
    }
}
