/*
 * Suspended frame for the static markMessageRead. It saves a String in L$0 across the suspension
 * and resumes by calling the method with itself.
 */
package chat2;

public final class MarkMessageReadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String L$0;
    public int label;
    public final ChatPageViewModel this$0;
    public Object result;

    public MarkMessageReadContinuation(ChatPageViewModel chatPageViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = chatPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR leaves the stored step intact and only adds the resume flag in the sign bit.
        this.label |= Integer.MIN_VALUE;
        return ChatPageViewModel.markMessageRead(this.this$0, null, this);
    }
}
