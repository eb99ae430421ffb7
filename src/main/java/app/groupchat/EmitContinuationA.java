/*
 * Resume record for FilteringCollector.emit: it stores the value the coroutine was resumed with,
 * sets label's sign bit to mark a resume, and calls emit again passing itself.
 */
package app.groupchat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuationA extends ContinuationImpl {
    public int label;
    public Object result;
    public final FilteringCollector flow;

    public EmitContinuationA(FilteringCollector flow, Continuation completion) {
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
