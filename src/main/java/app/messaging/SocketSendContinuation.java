/*
 * Suspension record for SocketMessageSender.getMySeenMessageId that holds just the resumed result
 * and the step counter.
 */
package app.messaging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SocketSendContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final SocketMessageSender owner;

    public SocketSendContinuation(SocketMessageSender owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The top bit of state is set before getMySeenMessageId is re-entered with a null first
        // argument.
        this.result = result;
        this.state |= 0x80000000;
        return this.owner.getMySeenMessageId(null, this);
    }
}
