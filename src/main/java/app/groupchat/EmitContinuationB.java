/*
 * Another resume record for FilteringCollector.emit: invokeSuspend keeps the resumed value in
 * result, sets the sign bit of label and re-enters emit with this object.
 */
package app.groupchat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuationB extends ContinuationImpl {
    public int label;
    public Object result;
    public final FilteringCollector flow;

    public EmitContinuationB(FilteringCollector flow, Continuation completion) {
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
