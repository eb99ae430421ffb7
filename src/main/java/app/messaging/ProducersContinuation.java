/*
 * Resumes CallSocketDataSource.getProducers_gIAlu_s with this continuation, keeping only the
 * delivered value and a flagged step number.
 */
package app.messaging;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProducersContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final CallSocketDataSource owner;

    public ProducersContinuation(CallSocketDataSource callSocketDataSource, Continuation continuation) {
        super(continuation);
        this.owner = callSocketDataSource;
    }

    @Override
    final public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        Object producers_gIAlu_s = this.owner.getProducers_gIAlu_s(null, this);
        // When the owner suspends again, the marker goes straight back up. A completed value is
        // returned inside a kotlin.Result box, not as the bare value.
        return producers_gIAlu_s == CoroutineSingletons.COROUTINE_SUSPENDED ? producers_gIAlu_s : new Result(producers_gIAlu_s);
    }
}
