/*
 * Saved state for a suspended CallDetailViewModel.deleteCallHistory. Resuming stores the incoming
 * result, marks the label with its sign bit so the callee continues instead of restarting, and
 * re-enters deleteCallHistory with this object.
 */
package view.callDetail;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.IntCompanionObject;

public final class DeleteCallHistoryContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CallDetailViewModel this$0;

    public DeleteCallHistoryContinuation(CallDetailViewModel callDetailViewModel, ContinuationImpl continuation2) {
        super(continuation2);
        this.this$0 = callDetailViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= IntCompanionObject.MIN_VALUE;
        return CallDetailViewModel.deleteCallHistory(this.this$0, this);
    }
}
