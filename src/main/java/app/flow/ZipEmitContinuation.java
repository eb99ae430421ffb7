/*
 * Keeps TransformCollector.emit's suspension state in label and result, and on resumption calls
 * emit again with itself as the continuation.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ZipEmitContinuation extends ContinuationImpl {
    public int label;
    public final TransformCollector emitter;
    public Object result;

    public ZipEmitContinuation(TransformCollector flowEmitter, Continuation continuation) {
        super(continuation);
        this.emitter = flowEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the label as a resumption.
        this.label |= Integer.MIN_VALUE;
        // Because of the OR, a label of 3 reads as 0x80000003 when emit runs; the value passed is
        // null.
        return this.emitter.emit(null, this);
    }
}
