/*
 * Keeps the suspended state of FilteringCollector.emit. invokeSuspend records the resumed value,
 * flags label with its sign bit so emit sees a resume, and calls emit with itself.
 */
package app.groupchat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuationD extends ContinuationImpl {
    public int label;
    public Object result;
    public final FilteringCollector flow;

    public EmitContinuationD(FilteringCollector flow, Continuation completion) {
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
