/*
 * Resume point for isMessageDeleted on the captured ChatPageViewModel. The resumed value goes into
 * result, v_flags gets its sign bit set, and isMessageDeleted runs again with a null argument and
 * this continuation.
 */
package chat2;

public final class IsMessageDeletedContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final ChatPageViewModel this$0;
    public int v_flags;

    public IsMessageDeletedContinuation(ChatPageViewModel chatPageViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = chatPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.v_flags |= Integer.MIN_VALUE;
        return this.this$0.isMessageDeleted(null, this);
    }
}
