/*
 * Continuation state for the static CallViewModel.acceptWaitingCall: it stores the value it is
 * resumed with and calls that method again with its owner and itself.
 */
package app.call;

public final class ResultLabelContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final CallViewModel owner;
    public Object result;
    public int label;

    public ResultLabelContinuation(CallViewModel owner, final kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the sign bit of label and leaves the lower bits unchanged before re-entering.
        this.label |= Integer.MIN_VALUE;
        return CallViewModel.acceptWaitingCall(this.owner, this);
    }
}
