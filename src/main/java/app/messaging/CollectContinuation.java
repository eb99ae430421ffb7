/*
 * Suspended state for SocketLifecycleManager.awaitSocket, storing only the last resumed result and
 * the step label.
 */
package app.messaging;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public final SocketLifecycleManager repository;

    public CollectContinuation(SocketLifecycleManager repository, Continuation cont) {
        super(cont);
        this.repository = repository;
    }

    public Object result;

    public int label;

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks re-entry; awaitSocket takes just this continuation, so result and
        // label are all that is kept here.
        this.label |= Integer.MIN_VALUE;
        return repository.awaitSocket(this);
    }
}
