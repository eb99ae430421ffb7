/*
 * Resumes CallSocketDataSource.setPreferredLayers_BWLJW6A. It stores the delivered value, flags
 * state and calls the method again with nulls and 0 in place of its arguments.
 */
package app.messaging;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetPreferredLayersContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final CallSocketDataSource owner;

    public SetPreferredLayersContinuation(CallSocketDataSource callSocketDataSource, Continuation continuation) {
        super(continuation);
        this.owner = callSocketDataSource;
    }

    @Override
    final public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        Object preferredLayers_BWLJW6A = this.owner.setPreferredLayers_BWLJW6A(null, null, 0, this);
        // If the method suspends again, COROUTINE_SUSPENDED goes back up unchanged. A completed
        // result is wrapped in kotlin.Result, so the caller gets a box and not the raw value.
        return preferredLayers_BWLJW6A == CoroutineSingletons.COROUTINE_SUSPENDED ? preferredLayers_BWLJW6A : new Result(preferredLayers_BWLJW6A);
    }
}
