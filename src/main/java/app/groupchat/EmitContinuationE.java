/*
 * Resume record for FilteringCollector.emit: it stores the resumed value in result, sets the top
 * bit of label to mark the re-entry, and calls emit again with this object.
 */
package app.groupchat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuationE extends ContinuationImpl {
    public int label;
    public Object result;
    public final FilteringCollector flow;

    public EmitContinuationE(FilteringCollector flow, Continuation completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
