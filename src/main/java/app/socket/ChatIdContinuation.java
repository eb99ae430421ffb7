/*
 * Holds chatId and userId for MessageEventHandler.updateMySeen while it is suspended, and
 * re-enters updateMySeen with itself once resumed.
 */
package app.socket;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine continuation for MessageEventHandler.updateMySeen. */
public final class ChatIdContinuation extends ContinuationImpl {

    public final MessageEventHandler owner;
    public String chatId;
    public String userId;

    /** Resume result. */
    public Object result;
    public int label;

    public ChatIdContinuation(MessageEventHandler owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        result = obj;
        // Sets label's sign bit before re-entering.
        label |= Integer.MIN_VALUE;
        return owner.updateMySeen(null, null, this);
    }
}
