/*
 * Keeps the locals of MessageEventHandler.applyReadSync across its suspensions, such as chatId,
 * payload, name, the two flags and index.
 */
package app.messaging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatReadContinuation extends ContinuationImpl {
    public Object result;
    public boolean isOwner;
    public boolean isRead;
    public int index;
    public int label;
    public final MessageEventHandler owner;
    public String chatId;
    public Object payload;
    public String name;

    public ChatReadContinuation(MessageEventHandler owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit is set before re-entry; applyReadSync is called again with nulls and false,
        // so this object is its only non-default argument.
        this.label |= 0x80000000;
        return this.owner.applyReadSync(null, null, false, this);
    }
}
