/*
 * Suspension state of PinnedDirectMessageRemoteObserver.unpinMessage, keeping chatId and
 * messageId. Resuming stores the incoming value in result, sets the top bit of v_flags and calls
 * unpinMessage again with null chat and message ids and this continuation.
 */
package chat2;

public final class ContinuationUnpinMessage extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String chatId;
    public String messageId;
    public Object result;
    public final PinnedDirectMessageRemoteObserver this$0;
    public int v_flags;

    public ContinuationUnpinMessage(PinnedDirectMessageRemoteObserver pinnedDirectMessageRemoteObserver, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = pinnedDirectMessageRemoteObserver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.v_flags |= Integer.MIN_VALUE;
        return PinnedDirectMessageRemoteObserver.unpinMessage(this.this$0, null, null, this);
    }
}
