/*
 * Carries the suspended state of LogoutHandlerImpl.refreshChats, including the boolean in Z$0, and
 * on resume records the value and calls refreshChats with false and this object.
 */
package app.socket;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine continuation for LogoutHandlerImpl.refreshChats. */
public final class SyncFlagContinuation extends ContinuationImpl {

    public final LogoutHandlerImpl owner;
    public boolean Z$0;

    /** Resume result. */
    public Object result;
    public int label;

    public SyncFlagContinuation(LogoutHandlerImpl owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        result = obj;
        // Setting the top bit of label marks this call as a resume of the saved frame.
        label |= Integer.MIN_VALUE;
        return owner.refreshChats(false, this);
    }
}
