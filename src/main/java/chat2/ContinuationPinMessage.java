/*
 * Saved state for PinnedDirectMessageRemoteObserver.pinMessageIfAbsent across a suspension: chatId
 * and messageId, the value it resumes with in result, and v_flags. invokeSuspend stores that
 * value, sets the sign bit of v_flags and calls pinMessageIfAbsent again with null ids and itself,
 * so the resumed call gets no ids from its arguments.
 */
package chat2;

public final class ContinuationPinMessage extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String chatId;
    public String messageId;
    public Object result;
    public final PinnedDirectMessageRemoteObserver this$0;
    public int v_flags;

    /**
     * Unlike the ChatPageViewModel continuations, this one is built from a kotlin.coroutines.Continuation, not an kotlin.coroutines.jvm.internal.ContinuationImpl.
     */
    public ContinuationPinMessage(PinnedDirectMessageRemoteObserver pinnedDirectMessageRemoteObserver, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = pinnedDirectMessageRemoteObserver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.v_flags |= Integer.MIN_VALUE;
        return PinnedDirectMessageRemoteObserver.pinMessageIfAbsent(this.this$0, null, null, this);
    }
}
