/*
 * Suspended frame for the static forwardSelectedMessages. It has no saved locals, so resuming just
 * records the result and calls the method again with itself.
 */
package chat2;

public final class ForwardSelectedMessagesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public final ChatPageViewModel this$0;
    public Object result;

    public ForwardSelectedMessagesContinuation(ChatPageViewModel chatPageViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = chatPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label marks this entry as a resume.
        this.label |= Integer.MIN_VALUE;
        return ChatPageViewModel.forwardSelectedMessages(this.this$0, this);
    }
}
