/*
 * Resumption state for the static SocketMessageSender2.sendAndAwaitResult, holding a
 * SocketEventType and an id. Its constructor takes an kotlin.coroutines.Continuation rather than a kotlin.coroutines.jvm.internal.ContinuationImpl; resuming stores
 * the value and re-enters that method with itself.
 */
package app.socket;

import events.SocketEventType;

public final class CallEventContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SocketEventType event;

    public String id;

    public Object result;
    public final SocketMessageSender2 repo;

    public int label;

    public CallEventContinuation(SocketMessageSender2 repo, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repo = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SocketMessageSender2.sendAndAwaitResult(this.repo, null, null, null, null, this);
    }
}
