/*
 * Resumption state for the static MessageEventHandler.flushDeliveredAcks, holding a Mutex
 * reference. invokeSuspend records the resumed value, sets label's top bit and re-enters that
 * method with itself.
 */
package app.socket;

import kotlinx.coroutines.sync.Mutex;

public final class MutexContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public Mutex mutex;

    public final MessageEventHandler repo;
    public int label;

    public MutexContinuation(MessageEventHandler repo, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repo = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return MessageEventHandler.flushDeliveredAcks(this.repo, this);
    }
}
