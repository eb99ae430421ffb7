/*
 * Continuation state for CallViewModel.resolveCaller: on resume it stores the result and calls
 * resolveCaller again with null for both leading arguments, passing itself. The name field is
 * never written here.
 */
package app.call;

public final class ViewModelStepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String name;
    public final CallViewModel owner;
    public Object result;
    public int label;

    public ViewModelStepContinuation(CallViewModel owner, final kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps the lower bits, so the re-entered resolveCaller can
        // tell this resume apart.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolveCaller(null, null, this);
    }
}
