/*
 * Stores a Message while SocketMessageSender.markMessageSeen is suspended. On resume it records
 * the delivered value and calls the method again.
 */
package app.messaging;

import dataModel.Message;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MessageSendContinuation2 extends ContinuationImpl {
    public Message message;
    public Object result;
    public int state;
    public final SocketMessageSender owner;

    public MessageSendContinuation2(SocketMessageSender socketMessageSender, ContinuationImpl continuation) {
        super(continuation);
        this.owner = socketMessageSender;
    }

    @Override
    final public Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit flags a resume and keeps the step in the lower bits, since the message
        // argument comes back as null.
        this.state |= Integer.MIN_VALUE;
        return SocketMessageSender.markMessageSeen(this.owner, null, this);
    }
}
