/*
 * Carries MessageEventHandler.buildPreview across a suspension and keeps the Message being
 * processed. invokeSuspend records the resumed value and re-enters buildPreview with null
 * arguments, false and itself.
 */
package app.socket;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import dataModel.Message;

/** Coroutine continuation for MessageEventHandler.buildPreview. */
public final class MessageSaveContinuation extends ContinuationImpl {

    public final MessageEventHandler owner;
    public Message message;

    /** Resume result. */
    public Object result;
    public int label;

    public MessageSaveContinuation(MessageEventHandler owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        result = obj;
        // Flags label's sign bit before re-entering so the saved state is used.
        label |= Integer.MIN_VALUE;
        return owner.buildPreview(null, null, false, this);
    }
}
