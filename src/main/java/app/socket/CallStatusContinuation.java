/*
 * Frame for CallSocketDataSource.getCallStatus_gIAlu_s. It tracks the resumed value and label, and
 * it boxes a completed status into kotlin.Result before handing it back.
 */
package app.socket;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CallStatusContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final CallSocketDataSource callSocketDataSource;

    public CallStatusContinuation(CallSocketDataSource callSocketDataSource, Continuation continuation) {
        super(continuation);
        this.callSocketDataSource = callSocketDataSource;
    }

    /**
     * Returns COROUTINE_SUSPENDED unwrapped so the caller sees that execution is still suspended.
     * Any other status is wrapped in a Result before it is returned.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object status = this.callSocketDataSource.getCallStatus_gIAlu_s(null, this);
        return status == CoroutineSingletons.COROUTINE_SUSPENDED ? status : new Result(status);
    }
}
