/*
 * Saves the working values of a suspended SocketMessageSender.buildEnvelope call (a flag, three
 * ids and one int slot) and re-enters that method when resumed.
 */
package app.messaging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CallStepFlaggedContinuation extends ContinuationImpl {
    public boolean isActive;
    public String deviceId;
    public String roomId;
    public String peerId;
    public int unused;
    public Object result;
    public int state;
    public final SocketMessageSender owner;

    public CallStepFlaggedContinuation(SocketMessageSender socketMessageSender, ContinuationImpl continuation) {
        super(continuation);
        this.owner = socketMessageSender;
    }

    @Override
    final public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // buildEnvelope is re-entered with nulls and false rather than the first call's arguments,
        // so it has to use the fields above.
        return SocketMessageSender.buildEnvelope(this.owner, null, null, null, false, this);
    }
}
