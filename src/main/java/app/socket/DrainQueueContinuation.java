/*
 * Resumption state for the static MessageEventHandler.drainQueue, carrying an attempt count.
 * invokeSuspend records the resumed value, flags label's top bit and re-enters drainQueue with
 * itself.
 */
package app.socket;

public final class DrainQueueContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int attempt;

    public Object result;
    public final MessageEventHandler repo;
    public int label;

    public DrainQueueContinuation(MessageEventHandler repo, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repo = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return MessageEventHandler.drainQueue(this.repo, this);
    }
}
