/*
 * Keeps a boolean and a name for UserProfileViewModel.setChatLock. On resume it stores the value
 * in result, sets the sign bit of resumeState and calls setChatLock again with false and this
 * object.
 */
package userprofile;

public final class ChatLockContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final UserProfileViewModel viewModel;
    public int resumeState;
    public boolean index;
    public String name;

    public ChatLockContinuation(UserProfileViewModel userProfileViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = userProfileViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeState |= Integer.MIN_VALUE;
        return UserProfileViewModel.setChatLock(this.viewModel, false, this);
    }
}
