/*
 * Resumption state for SocketMessageSender2.awaitPeerDevicesForUser that also carries roomId and
 * timeoutMillis. invokeSuspend records the resumed value, sets label's sign bit and re-enters that
 * method, passing nulls and 0L besides itself.
 */
package app.socket;

public final class CallSyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String roomId;
    public Object result;
    public final SocketMessageSender2 repo;
    public long timeoutMillis;

    public int label;

    public CallSyncContinuation(SocketMessageSender2 repo, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repo = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repo.awaitPeerDevicesForUser(null, null, 0L, this);
    }
}
