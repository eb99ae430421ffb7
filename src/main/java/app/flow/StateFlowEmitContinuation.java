/*
 * Continuation that stores the label and result for a suspended TransformCollector.emit call and
 * re-enters emit with itself when resumed.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateFlowEmitContinuation extends ContinuationImpl {
    public int label;
    public final TransformCollector emitter;
    public Object result;

    public StateFlowEmitContinuation(TransformCollector stateFlowEmitter, Continuation continuation) {
        super(continuation);
        this.emitter = stateFlowEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the label as a resumption.
        this.label |= Integer.MIN_VALUE;
        // Label 0 becomes Integer.MIN_VALUE after the OR, so emit always sees a negative label
        // here; the value argument is always null.
        return this.emitter.emit(null, this);
    }
}
