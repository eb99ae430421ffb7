/*
 * Suspension state for LogoutHandlerImpl.clearDatabases; it keeps just the resumed value and the
 * step counter.
 */
package app.messaging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearDatabasesContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final LogoutHandlerImpl owner;

    public ClearDatabasesContinuation(LogoutHandlerImpl logoutHandlerImpl, ContinuationImpl continuation) {
        super(continuation);
        this.owner = logoutHandlerImpl;
    }

    @Override
    final public Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE flags the resume and leaves the lower bits of state
        // untouched.
        this.state |= Integer.MIN_VALUE;
        return LogoutHandlerImpl.clearDatabases(this.owner, this);
    }
}
