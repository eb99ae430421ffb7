/*
 * Resumption state for MessageEventHandler.decryptMessageEvent, holding a chatId and a
 * PendingDirectEdit. invokeSuspend records the resumed value, sets label's sign bit and re-enters
 * that method with itself.
 */
package app.socket;

public final class DecryptMessageEventContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String chatId;
    public PendingDirectEdit pending;

    public Object result;

    public final MessageEventHandler repo;

    public int label;

    public DecryptMessageEventContinuation(MessageEventHandler repo, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repo = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repo.decryptMessageEvent(null, null, this);
    }
}
