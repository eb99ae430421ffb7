/*
 * Holds the PendingRequest for PendingSyncRequests.awaitSyncResult across a suspension;
 * invokeSuspend stores the resumed value and calls awaitSyncResult with null and itself.
 */
package app.socket;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine continuation for PendingSyncRequests.awaitSyncResult. */
public final class SessionStepContinuation extends ContinuationImpl {

    public final PendingSyncRequests owner;
    public PendingRequest descriptor;

    /** Resume result. */
    public Object result;
    public int label;

    public SessionStepContinuation(PendingSyncRequests owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit marks a resume.
        label |= Integer.MIN_VALUE;
        return owner.awaitSyncResult(null, this);
    }
}
