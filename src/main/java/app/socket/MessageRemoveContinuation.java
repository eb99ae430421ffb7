/*
 * Keeps the Message and chat id for the static MessageEventHandler.sendReadReceipt across a
 * suspension, re-entering it with the owner, null and itself.
 */
package app.socket;

import dataModel.Message;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine continuation for MessageEventHandler.sendReadReceipt. */
public final class MessageRemoveContinuation extends ContinuationImpl {

    public final MessageEventHandler owner;
    public Message L$0;
    public String chatId;

    /** Resume result. */
    public Object result;
    public int label;

    public MessageRemoveContinuation(MessageEventHandler owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        result = obj;
        // The top bit of label marks a resume of this frame.
        label |= Integer.MIN_VALUE;
        return MessageEventHandler.sendReadReceipt(owner, null, this);
    }
}
