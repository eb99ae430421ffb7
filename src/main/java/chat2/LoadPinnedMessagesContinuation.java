/*
 * Suspension state for ChatPageViewModel.loadPinnedMessages, holding no locals beyond result and
 * v_flags. Resuming writes the value to result, sets the sign bit of v_flags and calls
 * loadPinnedMessages again with itself.
 */
package chat2;

public final class LoadPinnedMessagesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final ChatPageViewModel this$0;
    public int v_flags;

    public LoadPinnedMessagesContinuation(ChatPageViewModel chatPageViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = chatPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.v_flags |= Integer.MIN_VALUE;
        return ChatPageViewModel.loadPinnedMessages(this.this$0, this);
    }
}
