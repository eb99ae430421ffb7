/*
 * A resume frame for SheetCollector.emit. When resumed, it stores the incoming result, sets the
 * top bit of label, and calls emit again with null and itself as the continuation.
 */
package view.component.messageViews;

import app.bottomSheet.SheetCollector;

public final class FlowEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final SheetCollector collector;

    public FlowEmitContinuation(SheetCollector sheetCollector, kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
        this.collector = sheetCollector;
    }

    @Override
    public final Object invokeSuspend(Object paramObject) {
        this.result = paramObject;
        // Flags the continuation as resumed after suspension.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
