/*
 * Continuation state for the static CallViewModel.handleSessionUpdate. Its session and position
 * fields are not written here; on resume it stores the result and calls that method again with its
 * owner and itself.
 */
package app.call;

import dataModel.CallSession;

public final class SessionLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public CallSession session;
    public final CallViewModel owner;
    public int position;
    public Object result;
    public int label;

    public SessionLoadContinuation(CallViewModel owner, final kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The second argument is passed as null, so on resume the re-entered call cannot rely on
        // that argument.
        return CallViewModel.handleSessionUpdate(this.owner, null, this);
    }
}
