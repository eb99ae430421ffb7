/*
 * Keeps an ArchiveRepositoryHolder, room and user ids, and a MessageStatus while
 * MessageEventHandler.handleMessageUpdate is suspended. On resume it saves the delivered value and
 * hands control back to that method.
 */
package app.messaging;

import app.archive.ArchiveRepositoryHolder;
import app.chat.status.MessageStatus;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatTransportContinuation extends ContinuationImpl {
    public ArchiveRepositoryHolder transport;
    public String roomId;
    public String userId;
    public MessageStatus peerInfo;
    public Object result;
    public int state;
    public final MessageEventHandler owner;

    public ChatTransportContinuation(MessageEventHandler messageEventHandler, ContinuationImpl continuation) {
        super(continuation);
        this.owner = messageEventHandler;
    }

    @Override
    final public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // The null argument means handleMessageUpdate must pick up its objects from the fields
        // saved here once it is re-entered.
        return MessageEventHandler.handleMessageUpdate(this.owner, null, this);
    }
}
