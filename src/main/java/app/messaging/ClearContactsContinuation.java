/*
 * Continuation for LogoutHandlerImpl.clearContacts that holds only the resumed value and a step
 * number.
 */
package app.messaging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearContactsContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final LogoutHandlerImpl owner;

    public ClearContactsContinuation(LogoutHandlerImpl logoutHandlerImpl, ContinuationImpl continuation) {
        super(continuation);
        this.owner = logoutHandlerImpl;
    }

    @Override
    final public Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit makes state negative, a resume flag, and leaves the lower bits as
        // the step number.
        this.state |= Integer.MIN_VALUE;
        return LogoutHandlerImpl.clearContacts(this.owner, this);
    }
}
