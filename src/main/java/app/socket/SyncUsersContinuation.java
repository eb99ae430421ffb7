/*
 * Lets LogoutHandlerImpl.clearContactRows resume after a suspension, carrying only the handler,
 * the step label and the value delivered on resumption.
 */
package app.socket;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for LogoutHandlerImpl.clearContactRows
public final class SyncUsersContinuation extends ContinuationImpl {
    public final LogoutHandlerImpl owner;

    public int label;
    public Object result;

    public SyncUsersContinuation(LogoutHandlerImpl owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        // clearContactRows is static, so the handler is passed explicitly with this object.
        return LogoutHandlerImpl.clearContactRows(owner, this);
    }
}
