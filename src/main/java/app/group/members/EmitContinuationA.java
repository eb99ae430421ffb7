/*
 * Continuation for GroupIdFilterCollector.emit; it keeps the resume result and step counter and
 * calls emit again with this object to continue.
 */
package app.group.members;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuationA extends ContinuationImpl {
    public int label;
    public Object value;
    public final /* synthetic */ GroupIdFilterCollector this$0;

    public EmitContinuationA(GroupIdFilterCollector groupIdFilterCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = groupIdFilterCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Setting label's sign bit marks the call as a resume, so emit reuses this object rather
        // than starting a new one.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
