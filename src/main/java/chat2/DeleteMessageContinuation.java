/*
 * Suspended frame for the static ChatPageViewModel.deleteMessage. It saves one String in L$0 and
 * hands itself back to that method on resume.
 */
package chat2;

public final class DeleteMessageContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String L$0;
    public int label;
    public final ChatPageViewModel this$0;
    public Object result;

    public DeleteMessageContinuation(ChatPageViewModel chatPageViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = chatPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // With the sign bit set, the next entry counts as a resume of this frame.
        this.label |= Integer.MIN_VALUE;
        return ChatPageViewModel.deleteMessage(this.this$0, null, this);
    }
}
