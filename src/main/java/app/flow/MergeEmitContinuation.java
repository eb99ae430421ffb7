/*
 * Continuation holding a label and result for TransformCollector.emit; resuming it records the
 * result and calls emit again with itself.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MergeEmitContinuation extends ContinuationImpl {
    public int label;
    public final TransformCollector emitter;
    public Object result;

    public MergeEmitContinuation(TransformCollector emitter, Continuation continuation) {
        super(continuation);
        this.emitter = emitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the label as a resumption.
        this.label |= Integer.MIN_VALUE;
        // Only the continuation carries state back into emit; the value argument passed here is
        // always null.
        return this.emitter.emit(null, this);
    }
}
