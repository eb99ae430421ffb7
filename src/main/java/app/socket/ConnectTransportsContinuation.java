/*
 * Frame for CallSocketDataSource.connectTransports_0E7RQCE. Unlike the plain frames, it wraps a
 * finished result in kotlin.Result before returning it to the resumer, while label and result
 * track the suspension as usual.
 */
package app.socket;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConnectTransportsContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final CallSocketDataSource callSocketDataSource;

    public ConnectTransportsContinuation(CallSocketDataSource callSocketDataSource, Continuation continuation) {
        super(continuation);
        this.callSocketDataSource = callSocketDataSource;
    }

    /**
     * The re-entry result is wrapped in Result only when it is not COROUTINE_SUSPENDED. The marker
     * must pass through unwrapped, because wrapping it would hide the suspension and the caller
     * would treat it as a completed value.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.callSocketDataSource.connectTransports_0E7RQCE(null, null, this);
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new Result(outcome);
    }
}
