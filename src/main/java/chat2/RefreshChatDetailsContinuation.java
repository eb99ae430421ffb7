/*
 * Continuation for ChatPageViewModel.refreshChatDetails that saves a second ChatPageViewModel
 * reference in delegate across a suspension. Resuming stores the value in result, sets the sign
 * bit of v_flags and calls refreshChatDetails again.
 */
package chat2;

public final class RefreshChatDetailsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ChatPageViewModel delegate;
    public Object result;
    public final ChatPageViewModel this$0;
    public int v_flags;

    public RefreshChatDetailsContinuation(ChatPageViewModel chatPageViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = chatPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.v_flags |= Integer.MIN_VALUE;
        return ChatPageViewModel.refreshChatDetails(this.this$0, this);
    }
}
