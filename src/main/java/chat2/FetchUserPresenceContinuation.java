/*
 * Continuation for ChatPageViewModel.fetchUserPresence, with no saved locals besides result and
 * v_flags. On resume it stores the value in result, sets the sign bit of v_flags and calls
 * fetchUserPresence again with itself.
 */
package chat2;

public final class FetchUserPresenceContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final ChatPageViewModel this$0;
    public int v_flags;

    public FetchUserPresenceContinuation(ChatPageViewModel chatPageViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = chatPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.v_flags |= Integer.MIN_VALUE;
        return ChatPageViewModel.fetchUserPresence(this.this$0, this);
    }
}
