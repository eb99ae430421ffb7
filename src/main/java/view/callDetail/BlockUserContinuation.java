/*
 * Keeps the suspended state of CallDetailViewModel.blockUser: the id string, the last resumed
 * result and the label. On resume it stores the result and sets the label's sign bit, which tells
 * blockUser to reuse this object rather than start a fresh call. It then re-enters blockUser.
 */
package view.callDetail;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.IntCompanionObject;

public final class BlockUserContinuation extends ContinuationImpl {
    public String id;
    public Object result;
    public int label;
    public final CallDetailViewModel this$0;

    public BlockUserContinuation(CallDetailViewModel callDetailViewModel, ContinuationImpl continuation2) {
        super(continuation2);
        this.this$0 = callDetailViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= IntCompanionObject.MIN_VALUE;
        return CallDetailViewModel.blockUser(this.this$0, this);
    }
}
