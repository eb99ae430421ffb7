/*
 * Resumption state for CallSocketDataSource.getProducers_gIAlu_s: invokeSuspend saves the resumed
 * value, flags label's top bit and calls that method again with itself.
 */
package app.socket;

public final class ProducersContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final CallSocketDataSource session;

    public int label;

    public ProducersContinuation(CallSocketDataSource session, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.session = session;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object srv_getProducers = this.session.getProducers_gIAlu_s(null, this);
        // COROUTINE_SUSPENDED passes through unwrapped so the caller still sees the suspension;
        // any other result is wrapped in a new kotlin.Result.
        return srv_getProducers == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? srv_getProducers : new kotlin.Result(srv_getProducers);
    }
}
