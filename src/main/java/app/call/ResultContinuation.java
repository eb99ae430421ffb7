/*
 * Continuation state for CallViewModel.acceptCall: it stores the value it is resumed with and
 * calls acceptCall again, passing itself.
 */
package app.call;

public final class ResultContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final CallViewModel owner;
    public Object result;
    public int label;
    public Object value;

    public ResultContinuation(CallViewModel owner, final kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps the lower bits, so the re-entered call can tell
        // this resume apart.
        this.label |= Integer.MIN_VALUE;
        return this.owner.acceptCall(this);
    }
}
