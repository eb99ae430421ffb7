/*
 * Resumes LogoutHandlerImpl.clearUserData. No working values are saved beyond the delivered result
 * and the step number.
 */
package app.messaging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearUserDataContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final LogoutHandlerImpl owner;

    public ClearUserDataContinuation(LogoutHandlerImpl logoutHandlerImpl, ContinuationImpl continuation) {
        super(continuation);
        this.owner = logoutHandlerImpl;
    }

    @Override
    final public Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit marks a resume; the lower bits still tell the method which step to continue
        // from.
        this.state |= Integer.MIN_VALUE;
        return LogoutHandlerImpl.clearUserData(this.owner, this);
    }
}
