/*
 * Resumption state for CallSocketDataSource.joinCallWithWebRtc_gIAlu_s. invokeSuspend stores the
 * resumed value, sets the top bit of label and calls that method again.
 */
package app.socket;

public final class JoinCallContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;

    public final CallSocketDataSource session;

    public int label;

    public JoinCallContinuation(CallSocketDataSource session, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.session = session;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object srv_joinCallWithWebRtc = this.session.joinCallWithWebRtc_gIAlu_s(null, this);
        // A suspended marker goes back unchanged, while any finished result is wrapped in a new
        // kotlin.Result.
        return srv_joinCallWithWebRtc == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? srv_joinCallWithWebRtc : new kotlin.Result(srv_joinCallWithWebRtc);
    }
}
