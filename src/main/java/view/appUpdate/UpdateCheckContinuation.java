/*
 * Resume state for a suspended AppUpdatePageViewModel.checkForUpdate call: on resume it records
 * the result, flags state and calls checkForUpdate again with the owner and itself.
 */
package view.appUpdate;

import entity.response.UpdateEntity;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateCheckContinuation extends ContinuationImpl {
    public final AppUpdatePageViewModel owner;
    public UpdateEntity updateEntity;
    public Object result;
    public int state;

    public UpdateCheckContinuation(AppUpdatePageViewModel appUpdatePageViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = appUpdatePageViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this continuation as resumed rather than newly created.
        this.state |= Integer.MIN_VALUE;
        return AppUpdatePageViewModel.checkForUpdate(this.owner, this);
    }
}
