/*
 * Continuation for CallSocketDataSource.consume_yxL6bBk. It stores the resumed value, flags state
 * and re-enters the method with four null arguments.
 */
package app.messaging;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConsumeContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final CallSocketDataSource owner;

    public ConsumeContinuation(CallSocketDataSource callSocketDataSource, Continuation continuation) {
        super(continuation);
        this.owner = callSocketDataSource;
    }

    @Override
    final public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        Object consume_yxL6bBk = this.owner.consume_yxL6bBk(null, null, null, null, this);
        // A COROUTINE_SUSPENDED reply is returned unchanged to keep the chain suspended. Anything
        // else is boxed as a kotlin.Result before it is returned.
        return consume_yxL6bBk == CoroutineSingletons.COROUTINE_SUSPENDED ? consume_yxL6bBk : new Result(consume_yxL6bBk);
    }
}
