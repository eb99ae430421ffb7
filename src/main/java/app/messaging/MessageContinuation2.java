/*
 * Continuation frame for MessageEventHandler.resolveMessage: it keeps the resume label, the result
 * and a saved Message.
 */
package app.messaging;

import dataModel.Message;

public final class MessageContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public Message message;
    public final MessageEventHandler owner;

    public MessageContinuation2(MessageEventHandler owner, kotlin.coroutines.jvm.internal.ContinuationImpl cc) {
        super(cc);
        this.owner = owner;
    }

    /**
     * Resuming stores the result, sets label's sign bit and re-enters resolveMessage with a null
     * argument and this frame.
     */
    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return owner.resolveMessage(null, this);
    }
}
