/*
 * Suspension state for CallSocketDataSource.restartIce_0E7RQCE. It records the resumed value, sets
 * the resume bit in state and calls the method again.
 */
package app.messaging;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RestartIceContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final CallSocketDataSource owner;

    public RestartIceContinuation(CallSocketDataSource callSocketDataSource, Continuation continuation) {
        super(continuation);
        this.owner = callSocketDataSource;
    }

    @Override
    final public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        Object restartIce_0E7RQCE = this.owner.restartIce_0E7RQCE(null, null, this);
        // The COROUTINE_SUSPENDED marker passes through unchanged so the caller suspends as well.
        // Any other outcome is wrapped in a kotlin.Result before it is handed back.
        return restartIce_0E7RQCE == CoroutineSingletons.COROUTINE_SUSPENDED ? restartIce_0E7RQCE : new Result(restartIce_0E7RQCE);
    }
}
