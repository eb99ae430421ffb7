/*
 * Continuation for LogoutHandlerImpl.clearSignalStore, storing the resumed value and step before
 * it calls back into the method.
 */
package app.messaging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearSignalStoreContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final LogoutHandlerImpl owner;

    public ClearSignalStoreContinuation(LogoutHandlerImpl logoutHandlerImpl, ContinuationImpl continuation) {
        super(continuation);
        this.owner = logoutHandlerImpl;
    }

    @Override
    final public Object invokeSuspend(Object obj) {
        this.result = obj;
        // Turns state negative as a resume flag without altering its lower bits, which hold the
        // step.
        this.state |= Integer.MIN_VALUE;
        return LogoutHandlerImpl.clearSignalStore(this.owner, this);
    }
}
