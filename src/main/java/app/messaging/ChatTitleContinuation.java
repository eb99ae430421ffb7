/*
 * Keeps a chat id and title across a suspension in MessageEventHandler.syncMySeenMsgId, records
 * the resumed value and calls the method again.
 */
package app.messaging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatTitleContinuation extends ContinuationImpl {
    public String chatId;
    public String title;
    public Object result;
    public int state;
    public final MessageEventHandler owner;

    public ChatTitleContinuation(MessageEventHandler messageEventHandler, ContinuationImpl continuation) {
        super(continuation);
        this.owner = messageEventHandler;
    }

    @Override
    final public Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume; the lower bits keep the step count intact.
        this.state |= Integer.MIN_VALUE;
        return this.owner.syncMySeenMsgId(null, null, this);
    }
}
