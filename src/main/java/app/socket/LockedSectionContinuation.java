/*
 * Resumption state for SocketMessageSender2.dropPendingSeenAcks, holding a key, a name and a Mutex
 * reference. invokeSuspend stores the resumed value, sets label's top bit and calls that method
 * again with itself.
 */
package app.socket;

import kotlinx.coroutines.sync.Mutex;

public final class LockedSectionContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final SocketMessageSender2 repo;

    public String key;

    public Mutex mutex;

    public String name;

    public int label;

    public LockedSectionContinuation(SocketMessageSender2 repo, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repo = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repo.dropPendingSeenAcks(null, null, this);
    }
}
