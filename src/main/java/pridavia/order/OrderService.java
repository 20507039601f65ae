/*
 * Order reports through reportOrderResult, transition and addOrder; getOrder and getPayConfig look
 * up state by trade number.
 */
package pridavia.order;

import TRom.PayConfig;

import pridavia.flow.FlowStep;

public interface OrderService extends OrderProcess {

    void reportOrderResult(long uniqueSeq, boolean success, String tradeNo);

    void transition(String tradeNo, OrderProcess.Phase phase, FlowStep.Action action);

    void addOrder(MutableOrderState order);

    MutableOrderState getOrder(String tradeNo);

    PayConfig getPayConfig(String tradeNo);
}
