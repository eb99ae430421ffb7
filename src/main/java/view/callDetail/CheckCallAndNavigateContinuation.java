/*
 * Saved state for a suspended CallDetailViewModel.checkCallAndNavigate. On resume it records the
 * result and sets the label's sign bit, so the callee knows it is resuming and reuses this object.
 * It then calls checkCallAndNavigate again with itself.
 */
package view.callDetail;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.IntCompanionObject;

public final class CheckCallAndNavigateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CallDetailViewModel this$0;

    public CheckCallAndNavigateContinuation(CallDetailViewModel callDetailViewModel, ContinuationImpl continuation2) {
        super(continuation2);
        this.this$0 = callDetailViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= IntCompanionObject.MIN_VALUE;
        return CallDetailViewModel.checkCallAndNavigate(this.this$0, this);
    }
}
