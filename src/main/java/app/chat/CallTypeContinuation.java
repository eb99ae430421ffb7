/*
 * Holds the suspended state of ChatPageViewModel.startIndependentCall, keeping one CallType across
 * suspension, and re-enters that method statically with this continuation when the coroutine
 * resumes.
 */
package app.chat;

import dataModel.CallType;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CallTypeContinuation extends ContinuationImpl {
    public CallType L$0;
    public Object result;
    public int label;
    public final ChatPageViewModel this$0;

    public CallTypeContinuation(ChatPageViewModel chatPageViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = chatPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value or failure lands in result before the method runs again.
        this.result = obj;
        // Flags the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        return ChatPageViewModel.startIndependentCall(this.this$0, this);
    }
}
