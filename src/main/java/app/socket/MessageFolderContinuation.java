/*
 * Suspended frame of the static MessageEventHandler.applyDeferredEdit, keeping the
 * PendingDirectEdit and the Message between suspension points. Resuming stores the value, sets
 * label's sign bit and calls applyDeferredEdit with the owner, null and itself.
 */
package app.socket;

import dataModel.Message;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine continuation for MessageEventHandler.applyDeferredEdit. */
public final class MessageFolderContinuation extends ContinuationImpl {

    public final MessageEventHandler owner;
    public PendingDirectEdit folder;
    public Message message;

    /** Resume result. */
    public Object result;
    public int label;

    /**
     * The completion given to super is the continuation resumed once applyDeferredEdit finishes.
     */
    public MessageFolderContinuation(MessageEventHandler owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return MessageEventHandler.applyDeferredEdit(owner, null, this);
    }
}
