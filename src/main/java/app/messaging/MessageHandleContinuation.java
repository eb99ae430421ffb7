/*
 * Keeps a Message and a PendingDirectEdit across a suspension in
 * MessageEventHandler.applyDeferredUpdate, then re-enters that method with this continuation.
 */
package app.messaging;

import dataModel.Message;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MessageHandleContinuation extends ContinuationImpl {
    public Message message;
    public PendingDirectEdit handler;
    public Object result;
    public int state;
    public final MessageEventHandler owner;

    public MessageHandleContinuation(MessageEventHandler messageEventHandler, ContinuationImpl continuation) {
        super(continuation);
        this.owner = messageEventHandler;
    }

    @Override
    final public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // A null argument replaces the original input, so the method has to read the saved message
        // and edit from the fields above.
        return MessageEventHandler.applyDeferredUpdate(this.owner, null, this);
    }
}
