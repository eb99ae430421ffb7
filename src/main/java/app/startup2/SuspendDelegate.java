/*
 * Suspension state for StateCollector.handleState, which also carries a Ready value in repository.
 * On resume, it stores the incoming value in result, sets the top bit of continuationState and
 * calls handleState with a null first argument and itself.
 */
package app.startup2;

import app.update.Ready;

public final class SuspendDelegate extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Ready repository;
    public /* synthetic */ Object result;
    public final /* synthetic */ StateCollector this$0;
    public int continuationState;

    public SuspendDelegate(StateCollector stateCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = stateCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.continuationState |= Integer.MIN_VALUE;
        return this.this$0.handleState(null, this);
    }
}
