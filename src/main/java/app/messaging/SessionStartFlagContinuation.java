/*
 * Continuation for LogoutHandlerImpl.setActive. It keeps a boolean across suspension and re-enters
 * that method when resumed.
 */
package app.messaging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionStartFlagContinuation extends ContinuationImpl {
    public boolean flag;
    public Object result;
    public int state;
    public final LogoutHandlerImpl owner;

    public SessionStartFlagContinuation(LogoutHandlerImpl logoutHandlerImpl, ContinuationImpl continuation) {
        super(continuation);
        this.owner = logoutHandlerImpl;
    }

    @Override
    final public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // false is passed on every resume, so the flag field is what keeps the value saved before
        // the suspension.
        return this.owner.setActive(false, this);
    }
}
