/*
 * Saved state for CallDetailViewModel.isUserBlocked while it is suspended. When resumed, it keeps
 * the result, flags the label's sign bit to signal a resumption, and calls isUserBlocked on the
 * same view model with itself.
 */
package view.callDetail;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.IntCompanionObject;

public final class IsUserBlockedContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CallDetailViewModel this$0;

    public IsUserBlockedContinuation(CallDetailViewModel callDetailViewModel, ContinuationImpl continuation2) {
        super(continuation2);
        this.this$0 = callDetailViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= IntCompanionObject.MIN_VALUE;
        return this.this$0.isUserBlocked(this);
    }
}
