/*
 * Continuation for a second suspended KeyedFlowCollector.emit call. Resuming stores the result,
 * marks label with the sign bit so emit treats the call as a resumption, and re-enters emit with a
 * null value to continue from its saved state.
 */
package view.group.newGroup;

import app.socket.KeyedFlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitRetryContinuation extends ContinuationImpl {
    public final KeyedFlowCollector collector;
    public int label;
    public Object result;

    public FlowEmitRetryContinuation(KeyedFlowCollector keyedFlowCollector, Continuation continuation) {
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
