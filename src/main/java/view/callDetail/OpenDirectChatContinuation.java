/*
 * Saved state for a suspended CallDetailViewModel.openDirectChat, which keeps a Call and an id
 * string across suspension. On resume it records the result, sets the label's sign bit so the
 * callee knows to continue, and re-enters openDirectChat with itself.
 */
package view.callDetail;

import dataModel.Call;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.IntCompanionObject;

public final class OpenDirectChatContinuation extends ContinuationImpl {
    public Call call;
    public String id;
    public Object result;
    public int label;
    public final CallDetailViewModel this$0;

    public OpenDirectChatContinuation(CallDetailViewModel callDetailViewModel, ContinuationImpl continuation2) {
        super(continuation2);
        this.this$0 = callDetailViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= IntCompanionObject.MIN_VALUE;
        return CallDetailViewModel.openDirectChat(this.this$0, this);
    }
}
