/*
 * Keeps the time stamp and chat id for the static MessageEventHandler.reportReadReceipts across a
 * suspension; invokeSuspend records the resumed value and calls reportReadReceipts with the owner,
 * nulls and itself.
 */
package app.socket;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine continuation for MessageEventHandler.reportReadReceipts. */
public final class StringPairContinuation extends ContinuationImpl {

    public final MessageEventHandler owner;
    public String timeStamp;
    public String chatId;

    /** Resume result. */
    public Object result;
    public int label;

    public StringPairContinuation(MessageEventHandler owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        result = obj;
        // Flags label so this counts as a resume.
        label |= Integer.MIN_VALUE;
        return MessageEventHandler.reportReadReceipts(owner, null, null, this);
    }
}
