/*
 * Suspension state for AppReadinessCoordinator.resolveStartDestination. Besides result and
 * continuationState, it carries an int, a boolean, a NavDestinationRoute and an UpdateEntity for
 * that function, none of which are set here. On resume, invokeSuspend stores the incoming value,
 * sets the top bit of the state and calls resolveStartDestination with the coordinator and itself.
 */
package app.startup2;

import entity.response.UpdateEntity;
import navigation.NavDestinationRoute;

public final class UpdateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int I$0;
    public boolean Z$0;
    public /* synthetic */ Object result;
    public final /* synthetic */ AppReadinessCoordinator this$0;
    public int continuationState;
    public NavDestinationRoute updateRepository$delegate;
    public UpdateEntity updateEntity$delegate;

    public UpdateContinuation(AppReadinessCoordinator appReadinessCoordinator, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = appReadinessCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.continuationState |= Integer.MIN_VALUE;
        return AppReadinessCoordinator.resolveStartDestination(this.this$0, this);
    }
}
