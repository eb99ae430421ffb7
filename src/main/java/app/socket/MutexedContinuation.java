/*
 * Resumption state for the static SocketMessageSender2.flushPendingSeenAcks, holding two Mutex
 * references, callMutex and chatMutex. invokeSuspend stores the resumed value, sets the top bit of
 * label and re-enters that method.
 */
package app.socket;

import kotlinx.coroutines.sync.Mutex;

public final class MutexedContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Mutex callMutex;

    public Mutex chatMutex;
    public Object result;

    public int label;

    public final SocketMessageSender2 repo;

    public MutexedContinuation(SocketMessageSender2 repo, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repo = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SocketMessageSender2.flushPendingSeenAcks(this.repo, this);
    }
}
