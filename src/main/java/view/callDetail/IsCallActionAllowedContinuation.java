/*
 * Holds the suspended state of the instance method isCallActionAllowed on CallDetailViewModel.
 * Resuming saves the result, sets the label's sign bit so the method resumes rather than restarts,
 * and calls isCallActionAllowed again with this continuation.
 */
package view.callDetail;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.IntCompanionObject;

public final class IsCallActionAllowedContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CallDetailViewModel this$0;

    public IsCallActionAllowedContinuation(CallDetailViewModel callDetailViewModel, ContinuationImpl continuation2) {
        super(continuation2);
        this.this$0 = callDetailViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= IntCompanionObject.MIN_VALUE;
        return this.this$0.isCallActionAllowed(this);
    }
}
