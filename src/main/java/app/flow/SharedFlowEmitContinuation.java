/*
 * Continuation for TransformCollector.emit: it keeps the suspension label and the resume result,
 * and on resumption hands itself back to emit so the call can continue.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SharedFlowEmitContinuation extends ContinuationImpl {
    public int label;
    public final TransformCollector emitter;
    public Object result;

    public SharedFlowEmitContinuation(TransformCollector sharedFlowEmitter, Continuation continuation) {
        super(continuation);
        this.emitter = sharedFlowEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the label as a resumption.
        this.label |= Integer.MIN_VALUE;
        // A label of 1 reads as 0x80000001 after the OR; emit is re-entered with a null value and
        // this object.
        return this.emitter.emit(null, this);
    }
}
