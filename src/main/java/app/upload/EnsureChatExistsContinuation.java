/*
 * Resume state for SendIncomingShareUseCaseImpl.ensureChatExists, which holds the ShareRecipient
 * across a suspension. invokeSuspend saves result, sets the sign bit of label and re-enters
 * ensureChatExists with this object.
 */
package app.upload;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EnsureChatExistsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SendIncomingShareUseCaseImpl outer;
    public ShareRecipient recipient;

    public EnsureChatExistsContinuation(SendIncomingShareUseCaseImpl outer, ContinuationImpl continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = label | Integer.MIN_VALUE;
        return outer.ensureChatExists(null, this);
    }
}
