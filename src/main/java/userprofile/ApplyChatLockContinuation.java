/*
 * Keeps one boolean for UserProfileViewModel.applyChatLock. Resuming stores the value, sets the
 * sign bit of resumeState and calls applyChatLock again with false and this object.
 */
package userprofile;

public final class ApplyChatLockContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final UserProfileViewModel viewModel;
    public int resumeState;
    public boolean index;

    public ApplyChatLockContinuation(UserProfileViewModel userProfileViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = userProfileViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeState |= Integer.MIN_VALUE;
        return UserProfileViewModel.applyChatLock(this.viewModel, false, this);
    }
}
