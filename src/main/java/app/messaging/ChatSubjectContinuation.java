/*
 * Stores a chat id and subject across a suspension in MessageEventHandler.syncPeerDeliveredMsgId.
 * On resume it saves the incoming value and re-enters that method.
 */
package app.messaging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatSubjectContinuation extends ContinuationImpl {
    public String chatId;
    public String subject;
    public Object result;
    public int state;
    public final MessageEventHandler owner;

    public ChatSubjectContinuation(MessageEventHandler messageEventHandler, ContinuationImpl continuation) {
        super(continuation);
        this.owner = messageEventHandler;
    }

    @Override
    final public Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the resume by turning state negative while keeping its lower bits.
        this.state |= Integer.MIN_VALUE;
        return this.owner.syncPeerDeliveredMsgId(null, null, this);
    }
}
