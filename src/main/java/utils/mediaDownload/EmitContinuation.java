/*
 * Keeps the resumed value and the label bits for KeyedFlowCollector.emit, so emit can carry on
 * after a suspension.
 */
package utils.mediaDownload;

import app.socket.KeyedFlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {

    public int labelBits;
    public Object value;
    public final KeyedFlowCollector collector;

    public EmitContinuation(KeyedFlowCollector kfc, Continuation c) {
        super(c);
        this.collector = kfc;
    }

    @Override public final Object invokeSuspend(Object $result) {
        this.value = $result;
        // Sets the sign bit, then calls emit again with a null item and this frame.
        this.labelBits |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
