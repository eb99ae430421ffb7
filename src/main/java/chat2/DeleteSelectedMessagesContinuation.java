/*
 * Suspended frame for the static deleteSelectedMessages. It keeps no locals of its own, only the
 * resume point and the delivered result.
 */
package chat2;

public final class DeleteSelectedMessagesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public final ChatPageViewModel this$0;
    public Object result;

    public DeleteSelectedMessagesContinuation(ChatPageViewModel chatPageViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = chatPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the re-entry below as a resume by setting the sign bit.
        this.label |= Integer.MIN_VALUE;
        return ChatPageViewModel.deleteSelectedMessages(this.this$0, this);
    }
}
