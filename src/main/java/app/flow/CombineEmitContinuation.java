/*
 * Continuation that records the result of a suspended TransformCollector.emit call and resumes it
 * by calling emit again with itself.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CombineEmitContinuation extends ContinuationImpl {
    public int label;
    public final TransformCollector emitter;
    public Object result;

    public CombineEmitContinuation(TransformCollector emitter, Continuation continuation) {
        super(continuation);
        this.emitter = emitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the label as a resumption.
        this.label |= Integer.MIN_VALUE;
        // The OR keeps the lower label bits, so label 1 arrives as 0x80000001; emit gets null as
        // the value.
        return this.emitter.emit(null, this);
    }
}
