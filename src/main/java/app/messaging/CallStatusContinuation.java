/*
 * Resumes CallSocketDataSource.getCallStatus_gIAlu_s with this continuation, keeping only the
 * resumed value and a state flag between steps.
 */
package app.messaging;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CallStatusContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final CallSocketDataSource owner;

    public CallStatusContinuation(CallSocketDataSource callSocketDataSource, Continuation continuation) {
        super(continuation);
        this.owner = callSocketDataSource;
    }

    @Override
    final public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        Object callStatus_gIAlu_s = this.owner.getCallStatus_gIAlu_s(null, this);
        // When the owner reports COROUTINE_SUSPENDED, that marker is passed up unchanged so the
        // caller suspends too. Any other value is boxed in a kotlin.Result, for example a finished
        // status object becomes Result(status).
        return callStatus_gIAlu_s == CoroutineSingletons.COROUTINE_SUSPENDED ? callStatus_gIAlu_s : new Result(callStatus_gIAlu_s);
    }
}
