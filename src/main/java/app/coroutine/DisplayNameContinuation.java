/*
 * Holds getDisplayName's suspended state: a saved string, the last result and a resume label.
 * Resuming stores the result, sets label's sign bit and re-enters getDisplayName with this
 * continuation.
 */
package app.coroutine;

public final class DisplayNameContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String L$0;
    public Object result;
    public int label;
    public final UserAccountGrpc this$0;

    public DisplayNameContinuation(UserAccountGrpc userAccountGrpc, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = userAccountGrpc;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // By the usual coroutine convention, the sign bit tells the re-entered function that this
        // is a resume.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getDisplayName(null, this);
    }
}
