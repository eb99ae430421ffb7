/*
 * Continuation for CallSocketDataSource.produce_yxL6bBk that saves the resumed value and step,
 * then re-enters the method with four null arguments.
 */
package app.messaging;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProduceContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final CallSocketDataSource owner;

    public ProduceContinuation(CallSocketDataSource callSocketDataSource, Continuation continuation) {
        super(continuation);
        this.owner = callSocketDataSource;
    }

    @Override
    final public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        Object produce_yxL6bBk = this.owner.produce_yxL6bBk(null, null, null, null, this);
        // COROUTINE_SUSPENDED is returned as it is, so the whole chain stays suspended. A real
        // value is boxed in kotlin.Result, which the caller must unwrap.
        return produce_yxL6bBk == CoroutineSingletons.COROUTINE_SUSPENDED ? produce_yxL6bBk : new Result(produce_yxL6bBk);
    }
}
