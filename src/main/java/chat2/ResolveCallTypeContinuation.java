/*
 * Suspended frame for the static resolveCallType. It keeps a CallType in L$0 while suspended and
 * re-enters the method with itself when the result arrives.
 */
package chat2;

import dataModel.CallType;

public final class ResolveCallTypeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public CallType L$0;
    public int label;
    public final ChatPageViewModel this$0;
    public Object result;

    public ResolveCallTypeContinuation(ChatPageViewModel chatPageViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = chatPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label signals a resume to the re-entered method.
        this.label |= Integer.MIN_VALUE;
        return ChatPageViewModel.resolveCallType(this.this$0, this);
    }
}
