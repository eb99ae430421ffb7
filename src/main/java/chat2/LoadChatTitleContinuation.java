/*
 * Continuation for ChatPageViewModel.loadChatTitle that also keeps a title string across a
 * suspension. On resume it saves the value in result, sets the sign bit of v_flags and re-enters
 * loadChatTitle with itself.
 */
package chat2;

public final class LoadChatTitleContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final ChatPageViewModel this$0;
    public String title;
    public int v_flags;

    public LoadChatTitleContinuation(ChatPageViewModel chatPageViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = chatPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.v_flags |= Integer.MIN_VALUE;
        return ChatPageViewModel.loadChatTitle(this.this$0, this);
    }
}
