/*
 * Resumption state for CallSocketDataSource.startCall_yxL6bBk: invokeSuspend saves the resumed
 * value, sets label's top bit and calls that method again with four nulls and itself.
 */
package app.socket;

public final class CallStartContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final CallSocketDataSource session;

    public int label;

    public CallStartContinuation(CallSocketDataSource session, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.session = session;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object srv_startCall = this.session.startCall_yxL6bBk(null, null, null, null, this);
        // A finished result is wrapped in a new kotlin.Result, while COROUTINE_SUSPENDED is returned
        // unchanged.
        return srv_startCall == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? srv_startCall : new kotlin.Result(srv_startCall);
    }
}
