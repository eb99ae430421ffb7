/*
 * Resumes CallSocketDataSource.joinCallWithWebRtc_gIAlu_s with this continuation, keeping the
 * delivered value and a flagged step in between.
 */
package app.messaging;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class JoinCallContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final CallSocketDataSource owner;

    public JoinCallContinuation(CallSocketDataSource callSocketDataSource, Continuation continuation) {
        super(continuation);
        this.owner = callSocketDataSource;
    }

    @Override
    final public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        Object joinCallWithWebRtc_gIAlu_s = this.owner.joinCallWithWebRtc_gIAlu_s(null, this);
        // The suspension marker is forwarded untouched, so the caller suspends as well. Any
        // completed value comes back wrapped in a kotlin.Result, for example Result(joinResponse)
        // rather than the bare object.
        return joinCallWithWebRtc_gIAlu_s == CoroutineSingletons.COROUTINE_SUSPENDED ? joinCallWithWebRtc_gIAlu_s : new Result(joinCallWithWebRtc_gIAlu_s);
    }
}
