/*
 * Continuation that holds the state of a suspended KeyedFlowCollector.emit call. On resume it
 * saves the result, sets label's sign bit to mark a resumption, and calls emit again with a null
 * value so emit continues from its saved point.
 */
package view.group.newGroup;

import app.socket.KeyedFlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    public final KeyedFlowCollector collector;
    public int label;
    public Object result;

    public FlowEmitContinuation(KeyedFlowCollector keyedFlowCollector, Continuation continuation) {
        super(continuation);
        this.collector = keyedFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
