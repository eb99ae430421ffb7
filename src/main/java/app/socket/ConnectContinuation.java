/*
 * Minimal frame for SocketMessageSender.lastSeenMessageId. It holds only the resumed value and
 * label, because no other locals need to survive the suspension.
 */
package app.socket;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConnectContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final SocketMessageSender sender;

    public ConnectContinuation(SocketMessageSender sender, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.sender = sender;
    }

    /**
     * Stores the value, marks label with the sign bit, and re-enters lastSeenMessageId with this
     * frame.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.sender.lastSeenMessageId(null, this);
    }
}
