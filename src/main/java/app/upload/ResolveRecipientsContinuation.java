/*
 * Keeps the ShareRecipient, chat id, an ArrayList and an iterator of
 * SendIncomingShareUseCaseImpl.resolveRecipients, so a loop using that iterator resumes at the
 * same position after a suspension. invokeSuspend saves result, sets the sign bit of label and
 * re-enters resolveRecipients with itself.
 */
package app.upload;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveRecipientsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SendIncomingShareUseCaseImpl outer;
    public ShareRecipient recipient;
    public String chatId;
    public ArrayList list;
    public Iterator iterator;

    public ResolveRecipientsContinuation(SendIncomingShareUseCaseImpl outer, ContinuationImpl continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = label | Integer.MIN_VALUE;
        return outer.resolveRecipients(null, this);
    }
}
