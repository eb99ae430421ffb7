/*
 * Resumption state for MessageEventHandler.resolveContact, holding a chatId and a pending value.
 * invokeSuspend records the resumed value, sets label's sign bit and calls resolveContact again
 * with itself.
 */
package app.socket;

public final class ResolveContactContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String chatId;

    public Object pending;

    public Object result;

    public final MessageEventHandler repo;

    public int label;

    public ResolveContactContinuation(MessageEventHandler repo, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repo = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repo.resolveContact(null, null, this);
    }
}
