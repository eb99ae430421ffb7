/*
 * Continuation for GroupIdFilterCollector.emit; it stores the resume result and label so emit can
 * pick up where it stopped.
 */
package app.group.members;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuationB extends ContinuationImpl {
    public int label;
    public Object value;
    public final /* synthetic */ GroupIdFilterCollector this$0;

    public EmitContinuationB(GroupIdFilterCollector groupIdFilterCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = groupIdFilterCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The sign bit on label tells emit this is a resume, so emit keeps this continuation
        // instead of making another.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
