/*
 * Resumes MessageEventHandler.getMessagePreview with a saved Message, storing the resumed value
 * and flagging state before the call.
 */
package app.messaging;

import dataModel.Message;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatMessageContinuation extends ContinuationImpl {
    public Message message;
    public Object result;
    public int state;
    public final MessageEventHandler owner;

    public ChatMessageContinuation(MessageEventHandler messageEventHandler, ContinuationImpl continuation) {
        super(continuation);
        this.owner = messageEventHandler;
    }

    @Override
    final public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // The continuation goes third and false last, matching that method's parameter order. The
        // two nulls mean the saved message carries the data on resume.
        return this.owner.getMessagePreview(null, null, this, false);
    }
}
