/*
 * Resumption state for CallSocketDataSource.setPreferredLayers_BWLJW6A. On resume it saves the
 * value, sets label's sign bit and calls that method again with null, null, 0 and itself.
 */
package app.socket;

public final class SetLayersContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final CallSocketDataSource session;

    public int label;

    public SetLayersContinuation(CallSocketDataSource session, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.session = session;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object srv_setPreferredLayers = this.session.setPreferredLayers_BWLJW6A(null, null, 0, this);
        // Only a result other than COROUTINE_SUSPENDED is wrapped in a new kotlin.Result.
        return srv_setPreferredLayers == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? srv_setPreferredLayers : new kotlin.Result(srv_setPreferredLayers);
    }
}
