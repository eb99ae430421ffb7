/*
 * Holds the suspended state of MapKeyFlowCollector.emit: the resume label and the value that the
 * suspension resumed with.
 */
package utils.mediaDownload;

import app.messaging.MapKeyFlowCollector;

public final class CollectorContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final MapKeyFlowCollector this$0;
    public Object value;
    public int label;

    public CollectorContinuation(MapKeyFlowCollector mapKeyFlowCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = mapKeyFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Flags a resumption with the sign bit, then re-enters emit with a null value, so emit
        // works only from this saved state.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
