/*
 * Suspended frame for ensureChatExists on the view model. It stores only the resume point and the
 * result, and re-enters the method with itself.
 */
package chat2;

public final class EnsureChatExistsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public final ChatPageViewModel this$0;
    public Object result;

    public EnsureChatExistsContinuation(ChatPageViewModel chatPageViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = chatPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells a resume apart from a first call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.ensureChatExists(this);
    }
}
