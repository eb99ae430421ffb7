/*
 * Lets LogoutHandlerImpl.deleteFcmToken resume after a suspension, carrying only the handler, the
 * step label and the value delivered on resumption.
 */
package app.socket;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for LogoutHandlerImpl.deleteFcmToken
public final class ClearCacheContinuation extends ContinuationImpl {
    public final LogoutHandlerImpl owner;

    public int label;
    public Object result;

    public ClearCacheContinuation(LogoutHandlerImpl owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Only the sign bit is added, so a saved step of 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return LogoutHandlerImpl.deleteFcmToken(owner, this);
    }
}
