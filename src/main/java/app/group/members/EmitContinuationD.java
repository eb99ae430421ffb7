/*
 * Continuation for GroupIdFilterCollector.emit; it stores the result and label and calls emit
 * again so it can continue from the saved point.
 */
package app.group.members;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuationD extends ContinuationImpl {
    public int label;
    public Object value;
    public final /* synthetic */ GroupIdFilterCollector this$0;

    public EmitContinuationD(GroupIdFilterCollector groupIdFilterCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = groupIdFilterCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The sign bit on label marks a resume, so emit reuses this continuation rather than
        // building a new one.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
