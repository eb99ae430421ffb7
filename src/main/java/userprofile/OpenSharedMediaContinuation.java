/*
 * Resumption state for UserProfileViewModel.openSharedMedia, with no extra locals. Resuming saves
 * the value in result, sets the sign bit of resumeState and re-enters openSharedMedia with this
 * object.
 */
package userprofile;

public final class OpenSharedMediaContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final UserProfileViewModel viewModel;
    public int resumeState;

    public OpenSharedMediaContinuation(UserProfileViewModel userProfileViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = userProfileViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeState |= Integer.MIN_VALUE;
        return UserProfileViewModel.openSharedMedia(this.viewModel, this);
    }
}
