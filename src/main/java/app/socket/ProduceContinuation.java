/*
 * Resumption state for CallSocketDataSource.produce_yxL6bBk. On resume it records the value, sets
 * label's top bit and calls that method again with four nulls and itself.
 */
package app.socket;

public final class ProduceContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final CallSocketDataSource session;
    public int label;

    public ProduceContinuation(CallSocketDataSource session, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.session = session;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object srv_produce = this.session.produce_yxL6bBk(null, null, null, null, this);
        // The result is wrapped in kotlin.Result unless it is COROUTINE_SUSPENDED.
        return srv_produce == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? srv_produce : new kotlin.Result(srv_produce);
    }
}
