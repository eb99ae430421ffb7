/*
 * Frame for KeyedFlowCollector.emit, linked to the caller's plain Continuation. It holds only the
 * resumed value and label.
 */
package app.socket;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final KeyedFlowCollector keyedFlowCollector;

    public EmitContinuation(KeyedFlowCollector keyedFlowCollector, Continuation continuation) {
        super(continuation);
        this.keyedFlowCollector = keyedFlowCollector;
    }

    /**
     * Stores the resumed value, sets label's sign bit, and calls emit again with this frame so it
     * continues from the recorded point.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.keyedFlowCollector.emit(null, this);
    }
}
