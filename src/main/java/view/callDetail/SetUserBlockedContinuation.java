/*
 * Saved state for a suspended CallDetailViewModel.setUserBlocked, which keeps a boolean flag and
 * an id across suspension. Resuming records the result and sets the label's sign bit so the callee
 * continues. It then calls setUserBlocked again, passing false and itself.
 */
package view.callDetail;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.IntCompanionObject;

public final class SetUserBlockedContinuation extends ContinuationImpl {
    public boolean flag;
    public String id;
    public Object result;
    public int label;
    public final CallDetailViewModel this$0;

    public SetUserBlockedContinuation(CallDetailViewModel callDetailViewModel, ContinuationImpl continuation2) {
        super(continuation2);
        this.this$0 = callDetailViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= IntCompanionObject.MIN_VALUE;
        return CallDetailViewModel.setUserBlocked(this.this$0, false, this);
    }
}
