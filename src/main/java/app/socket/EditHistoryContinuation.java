/*
 * Keeps the user id, chat id, key and CoalescedChatNotif for the static
 * MessageEventHandler.updateSenderName while it is suspended, and re-enters it with the owner,
 * null and itself when resumed.
 */
package app.socket;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine continuation for MessageEventHandler.updateSenderName. */
public final class EditHistoryContinuation extends ContinuationImpl {

    public final MessageEventHandler owner;
    public Object userId;
    public String chatId;
    public String key;
    public CoalescedChatNotif chat;
    public Object L$6;

    /** Resume result. */
    public Object result;
    public int label;

    public EditHistoryContinuation(MessageEventHandler owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        result = obj;
        // Flags label so the call counts as a resume.
        label |= Integer.MIN_VALUE;
        return MessageEventHandler.updateSenderName(owner, null, this);
    }
}
