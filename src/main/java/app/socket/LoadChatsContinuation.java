/*
 * Lets LogoutHandlerImpl.clearDatabases resume after a suspension, carrying only the handler, the
 * step label and the value delivered on resumption.
 */
package app.socket;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for LogoutHandlerImpl.clearDatabases
public final class LoadChatsContinuation extends ContinuationImpl {
    public final LogoutHandlerImpl owner;

    public int label;
    public Object result;

    public LoadChatsContinuation(LogoutHandlerImpl owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Setting the sign bit keeps the step in the low bits, so label 3 becomes 0x80000003.
        this.label |= Integer.MIN_VALUE;
        return LogoutHandlerImpl.clearDatabases(owner, this);
    }
}
