package pridavia.order;

import TRom.GetCardStatusRsp;

import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import pridavia.callback.RefundCallback;
import pridavia.request.CardStatusRequest;

/**
 * The orders of the watch's card as the pay server keeps them, by the instance AID of the card
 * they are for. A sync asks the server again when the orders or refunds were marked for refresh.
 */
public class RefundManager {
    private static final RefundManager instance = new RefundManager();

    private final Map<String, OrderState> orders = new HashMap<String, OrderState>();
    private volatile boolean refreshRefunds = false;
    private volatile boolean refreshOrders = false;
    private volatile boolean synced = false;
    private volatile boolean syncing = false;

    public static RefundManager getInstance() {
        return instance;
    }

    public void setRefreshRefunds(boolean refresh) {
        refreshRefunds = refresh;
    }

    public void setRefreshOrders(boolean refresh) {
        refreshOrders = refresh;
    }

    /** The last order for the card of this instance AID, or null. */
    public synchronized OrderState getOrderState(String instanceAid) {
        return orders.get(instanceAid);
    }

    /** Whether the last sync reached the pay server. */
    public boolean isSynced() {
        return synced;
    }

    public boolean isSyncing() {
        return syncing;
    }

    /** Blocks until the server has answered; returns 0, or the error code. */
    public int sync() {
        if (!refreshOrders && !refreshRefunds) {
            return 0;
        }
        syncing = true;
        final int[] result = {-1};
        final CountDownLatch done = new CountDownLatch(1);
        new CardStatusRequest().send(new RefundCallback() {
            @Override
            public void onResponse(long seq, int cmd, JceStruct rsp) {
                result[0] = ((GetCardStatusRsp) rsp).iRet;
                done.countDown();
            }

            @Override
            public void onError(long seq, int cmd, int code, String msg) {
                result[0] = code;
                done.countDown();
            }
        });
        try {
            done.await(30, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            result[0] = -1;
        }
        synced = result[0] == 0;
        if (synced) {
            refreshOrders = false;
            refreshRefunds = false;
        }
        syncing = false;
        return result[0];
    }
}
