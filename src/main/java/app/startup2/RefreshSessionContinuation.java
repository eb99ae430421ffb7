/*
 * Suspension state for AppReadinessCoordinator.refreshSessionIfNeeded. On resume, invokeSuspend
 * stores the incoming value in result, sets the top bit of continuationState and calls
 * refreshSessionIfNeeded again on the same coordinator with itself as the continuation.
 */
package app.startup2;

public final class RefreshSessionContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public /* synthetic */ Object result;
    public final /* synthetic */ AppReadinessCoordinator this$0;
    public int continuationState;

    public RefreshSessionContinuation(AppReadinessCoordinator appReadinessCoordinator, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = appReadinessCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.continuationState |= Integer.MIN_VALUE;
        return this.this$0.refreshSessionIfNeeded(this);
    }
}
