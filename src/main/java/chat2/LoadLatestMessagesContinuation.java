/*
 * Suspension state for ChatPageViewModel.loadLatestMessages. When resumed it stores the incoming
 * value in result, turns on the sign bit of v_flags and calls loadLatestMessages with the same
 * view model and this object.
 */
package chat2;

public final class LoadLatestMessagesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final ChatPageViewModel this$0;
    public int v_flags;

    public LoadLatestMessagesContinuation(ChatPageViewModel chatPageViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = chatPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.v_flags |= Integer.MIN_VALUE;
        return ChatPageViewModel.loadLatestMessages(this.this$0, this);
    }
}
