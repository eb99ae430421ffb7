/*
 * Continuation used by ChatPageViewModel.loadDraftMessages, holding the captured view model, the
 * resumed value and v_flags. invokeSuspend records that value, sets the sign bit of v_flags and
 * calls loadDraftMessages again.
 */
package chat2;

public final class LoadDraftMessagesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final ChatPageViewModel this$0;
    public int v_flags;

    public LoadDraftMessagesContinuation(ChatPageViewModel chatPageViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = chatPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.v_flags |= Integer.MIN_VALUE;
        return ChatPageViewModel.loadDraftMessages(this.this$0, this);
    }
}
