/*
 * Stand-in for the pay channels' billing service (QQ wallet, WeChat Pay), which is not rebuilt.
 * A payment opens and waits for the user; left alone, it answers unpaid after five minutes on
 * the main thread. Only a test's own call, markPaid, pays it: the answer is then paid, and the
 * pay server learns it from isPaid.
 */
package billing;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class Billing {
    public static final long PAY_TIMEOUT_MS = 5 * 60 * 1000;

    public interface Listener {
        void onPayResult(String tradeNo, boolean paid);
    }

    private static final Set<String> paid = Collections.synchronizedSet(new HashSet<String>());
    private static final Map<String, Runnable> waiting = new HashMap<>();
    private static String last = null;

    private Billing() {
    }

    /** Opens the payment of an order; the listener hears once whether it was paid. */
    public static synchronized boolean pay(int payType, final String tradeNo, long amount, final Listener listener) {
        Runnable unpaid = new Runnable() {
            @Override
            public void run() {
                boolean open;
                synchronized (Billing.class) {
                    open = waiting.remove(tradeNo) != null;
                }
                if (open) {
                    listener.onPayResult(tradeNo, false);
                }
            }
        };
        waiting.put(tradeNo, new Runnable() {
            @Override
            public void run() {
                listener.onPayResult(tradeNo, true);
            }
        });
        last = tradeNo;
        new Handler(Looper.getMainLooper()).postDelayed(unpaid, PAY_TIMEOUT_MS);
        return true;
    }

    /** The trade number of the last payment opened, or null. */
    public static synchronized String lastPayment() {
        return last;
    }

    /** A test's call: the user pays the order, whose waiting payment then answers paid. */
    public static void markPaid(String tradeNo) {
        paid.add(tradeNo);
        Runnable answer;
        synchronized (Billing.class) {
            answer = waiting.remove(tradeNo);
        }
        if (answer != null) {
            new Handler(Looper.getMainLooper()).post(answer);
        }
    }

    public static boolean isPaid(String tradeNo) {
        return paid.contains(tradeNo);
    }
}
