/*
 * Carries the PendingRequest that SocketMessageSender.editMessage is handling across a suspension,
 * then re-enters editMessage with this object.
 */
package app.socket;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for SocketMessageSender.editMessage
public final class RequestContinuation extends ContinuationImpl {
    public PendingRequest request;

    public int label;

    public final SocketMessageSender owner;
    public Object result;

    public RequestContinuation(SocketMessageSender owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        // All five inputs are null, so on re-entry the request can only come from the field above.
        return owner.editMessage(null, null, null, null, null, this);
    }
}
