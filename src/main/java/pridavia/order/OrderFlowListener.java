/*
 * Callback contract for flow starts, phase transitions keyed by trade number, and placement
 * results keyed by unique sequence.
 */
package pridavia.order;

import pridavia.flow.FlowStep;

public interface OrderFlowListener {

    enum RequestKind {
        ORDER_LIST,
        TRAFFIC_CONFIG
    }

    void startFlow(RequestKind k, FlowStep.Flow flow, FlowStep.Action action);

    void transition(String tradeNo, OrderProcess.Phase phase, FlowStep.Action action);

    void reportOrderResult(long uniqueSeq, boolean success, String tradeNo);
}
