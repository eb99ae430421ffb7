/*
 * Keeps the messages list, the force flag, the Mutex and the chat and message ids of
 * SocketMessageSender.queueSeenAck across its suspensions.
 */
package app.messaging;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class SendStateContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final SocketMessageSender owner;
    public List messages;
    public boolean force;
    public Mutex mutex;
    public String chatId;
    public String messageId;

    public SendStateContinuation(SocketMessageSender owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Saves the resumed value and raises state's top bit, then re-enters queueSeenAck with
        // three nulls, false and this continuation.
        this.result = result;
        this.state |= 0x80000000;
        return this.owner.queueSeenAck(null, null, null, false, this);
    }
}
