/*
 * Keeps the message, chat id, member list and pinned flag of OutboundMessageQueue.enqueueMessage
 * across a suspension, then resumes that method.
 */
package app.socket;

import dataModel.Message;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for OutboundMessageQueue.enqueueMessage
public final class MessageContinuation extends ContinuationImpl {
    public int label;

    public boolean pinned;
    public Message message;
    public String chatId;
    public List members;
    public final OutboundMessageQueue owner;
    public Object result;

    public MessageContinuation(OutboundMessageQueue owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Only the sign bit is set, so the step number in the low bits is kept: label 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return owner.enqueueMessage(null, null, null, false, this);
    }
}
