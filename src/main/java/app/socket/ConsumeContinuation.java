/*
 * Frame for CallSocketDataSource.consume_yxL6bBk. It tracks the resumed value and label, and it
 * converts a finished result into kotlin.Result before returning it.
 */
package app.socket;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConsumeContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final CallSocketDataSource callSocketDataSource;

    public ConsumeContinuation(CallSocketDataSource callSocketDataSource, Continuation continuation) {
        super(continuation);
        this.callSocketDataSource = callSocketDataSource;
    }

    /**
     * The outcome is compared with COROUTINE_SUSPENDED first. If the call suspended, the marker is
     * returned as it is so suspension still propagates, and otherwise the value is boxed into a
     * Result.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.callSocketDataSource.consume_yxL6bBk(null, null, null, null, this);
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new Result(outcome);
    }
}
