/*
 * Holds getUserProfileById's suspended state: a saved string, the last result and a resume label.
 * Resuming stores the result, sets label's sign bit and re-enters getUserProfileById with this
 * continuation.
 */
package app.coroutine;

public final class UserProfileByIdContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String L$0;
    public Object result;
    public int label;
    public final UserAccountGrpc this$0;

    public UserProfileByIdContinuation(UserAccountGrpc userAccountGrpc, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = userAccountGrpc;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The result is stored first so the re-entered function can read it.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getUserProfileById(null, this);
    }
}
