/*
 * Continuation for CallSocketDataSource.startCall_yxL6bBk that keeps the resumed value and a
 * flagged step, then re-enters the method with four null arguments.
 */
package app.messaging;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StartCallContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final CallSocketDataSource owner;

    public StartCallContinuation(CallSocketDataSource callSocketDataSource, Continuation continuation) {
        super(continuation);
        this.owner = callSocketDataSource;
    }

    @Override
    final public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        Object startCall_yxL6bBk = this.owner.startCall_yxL6bBk(null, null, null, null, this);
        // The suspension marker is returned as it is, so the caller suspends as well. Every other
        // value is boxed in a kotlin.Result, which the caller must unwrap.
        return startCall_yxL6bBk == CoroutineSingletons.COROUTINE_SUSPENDED ? startCall_yxL6bBk : new Result(startCall_yxL6bBk);
    }
}
