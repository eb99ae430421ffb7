/*
 * Saved state for a suspended CallDetailViewModel.startCallIfAvailable. Each resume saves the
 * result, marks the label's sign bit to show this is a resumption, and calls startCallIfAvailable
 * with this continuation.
 */
package view.callDetail;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.IntCompanionObject;

public final class StartCallIfAvailableContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CallDetailViewModel this$0;

    public StartCallIfAvailableContinuation(CallDetailViewModel callDetailViewModel, ContinuationImpl continuation2) {
        super(continuation2);
        this.this$0 = callDetailViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= IntCompanionObject.MIN_VALUE;
        return CallDetailViewModel.startCallIfAvailable(this.this$0, this);
    }
}
