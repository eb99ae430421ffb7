/*
 * Resume record for FilteringCollector.emit: the resumed value goes into result, label gets its
 * sign bit set to signal a resume, and emit is called again with this object.
 */
package app.groupchat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuationC extends ContinuationImpl {
    public int label;
    public Object result;
    public final FilteringCollector flow;

    public EmitContinuationC(FilteringCollector flow, Continuation completion) {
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
