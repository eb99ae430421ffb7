/*
 * Keeps a CallType for UserProfileViewModel.startCall. On resume the incoming value goes into
 * result, resumeState gets its sign bit set, and startCall is re-entered with this object.
 */
package userprofile;

import dataModel.CallType;

public final class CallTypeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final UserProfileViewModel viewModel;
    public int resumeState;
    public CallType contact;

    public CallTypeContinuation(UserProfileViewModel userProfileViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = userProfileViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeState |= Integer.MIN_VALUE;
        return UserProfileViewModel.startCall(this.viewModel, this);
    }
}
