/*
 * Resumption state for the static MessageEventHandler.ensureDirectChatRecord, holding chatId,
 * metadata, payload, recipient and sender. invokeSuspend records the resumed value, flags label's
 * top bit and re-enters that method with five nulls and itself.
 */
package app.socket;

public final class EnsureDirectChatContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String chatId;

    public Object metadata;

    public Object payload;
    public Object recipient;

    public Object result;
    public Object sender;

    public final MessageEventHandler repo;

    public int label;

    public EnsureDirectChatContinuation(MessageEventHandler repo, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repo = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return MessageEventHandler.ensureDirectChatRecord(this.repo, null, null, null, null, null, this);
    }
}
