/*
 * Continuation for LogoutHandlerImpl.deleteFcmToken that keeps only the resumed value and a step
 * number between suspensions.
 */
package app.messaging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteFcmTokenContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final LogoutHandlerImpl owner;

    public DeleteFcmTokenContinuation(LogoutHandlerImpl logoutHandlerImpl, ContinuationImpl continuation) {
        super(continuation);
        this.owner = logoutHandlerImpl;
    }

    @Override
    final public Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit set here flags a resume; the low bits of state still carry the step.
        this.state |= Integer.MIN_VALUE;
        return LogoutHandlerImpl.deleteFcmToken(this.owner, this);
    }
}
