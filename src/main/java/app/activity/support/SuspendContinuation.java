/*
 * Stores the resumed result and re-enters CallClick.handle with itself, passing null as the first
 * argument.
 */
package app.activity.support;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public Object result;
    public final CallClick this$0;
    public int label;

    public SuspendContinuation(CallClick callClick, Continuation continuation) {
        super(continuation);
        this.this$0 = callClick;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        // Passing this lets handle read the stored result and the flagged label.
        return this.this$0.handle(null, this);
    }
}
