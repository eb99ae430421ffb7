/*
 * Keeps a Message and a title string across a suspension inside
 * MessageEventHandler.handleChatOpened. On resume it records the incoming value, marks state and
 * hands control back to that method.
 */
package app.messaging;

import dataModel.Message;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatDeleteContinuation extends ContinuationImpl {
    public Message message;
    public String title;
    public Object result;
    public int state;
    public final MessageEventHandler owner;

    public ChatDeleteContinuation(MessageEventHandler messageEventHandler, ContinuationImpl continuation) {
        super(continuation);
        this.owner = messageEventHandler;
    }

    @Override
    final public Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit turns state negative but leaves the low bits as they are, so the step number
        // survives the flag.
        this.state |= Integer.MIN_VALUE;
        return MessageEventHandler.handleChatOpened(this.owner, null, this);
    }
}
