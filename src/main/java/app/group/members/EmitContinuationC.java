/*
 * Continuation for GroupIdFilterCollector.emit; it holds the step counter and resume value and
 * re-enters emit once the awaited work completes.
 */
package app.group.members;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuationC extends ContinuationImpl {
    public int label;
    public Object value;
    public final /* synthetic */ GroupIdFilterCollector this$0;

    public EmitContinuationC(GroupIdFilterCollector groupIdFilterCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = groupIdFilterCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Flagging label's sign bit makes emit treat this call as a resume and continue with this
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
