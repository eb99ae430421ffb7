/*
 * Lets LogoutHandlerImpl.clearSignalStore resume after a suspension, carrying only the handler,
 * the step label and the value delivered on resumption.
 */
package app.socket;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for LogoutHandlerImpl.clearSignalStore
public final class SyncChatsContinuation extends ContinuationImpl {
    public final LogoutHandlerImpl owner;

    public int label;
    public Object result;

    public SyncChatsContinuation(LogoutHandlerImpl owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Only the sign bit changes, and the low bits still hold the step number, so label 1
        // becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return LogoutHandlerImpl.clearSignalStore(owner, this);
    }
}
