/*
 * Saves TransformCollector.emit's label and resume result across a suspension, then calls emit
 * again with this same continuation on resumption.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelEmitContinuation extends ContinuationImpl {
    public int label;
    public final TransformCollector emitter;
    public Object result;

    public ChannelEmitContinuation(TransformCollector channelEmitter, Continuation continuation) {
        super(continuation);
        this.emitter = channelEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the label as a resumption.
        this.label |= Integer.MIN_VALUE;
        // After the OR, label 2 reads as 0x80000002; the lower bits are kept, and emit receives
        // null plus this object.
        return this.emitter.emit(null, this);
    }
}
