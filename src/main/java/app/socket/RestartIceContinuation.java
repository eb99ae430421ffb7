/*
 * Resumption state for CallSocketDataSource.restartIce_0E7RQCE: resuming saves the value, flags
 * label's sign bit and calls that method again with two nulls and itself.
 */
package app.socket;

public final class RestartIceContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final CallSocketDataSource session;

    public int label;

    public RestartIceContinuation(CallSocketDataSource session, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.session = session;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object srv_restartIce = this.session.restartIce_0E7RQCE(null, null, this);
        // Unless the call suspended, its result is wrapped in a new kotlin.Result.
        return srv_restartIce == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? srv_restartIce : new kotlin.Result(srv_restartIce);
    }
}
