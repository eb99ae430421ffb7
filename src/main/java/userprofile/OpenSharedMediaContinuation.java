/*
 * Resumption state for UserProfileViewModel.openSharedMedia, with no extra locals. Resuming saves
 * the value in result, sets the sign bit of resumeState and re-enters openSharedMedia with this
 * object.
 */
package userprofile;

public final class OpenSharedMediaContinuation extends K5.c_2 {
    public Object result;
    public final UserProfileViewModel viewModel;
    public int resumeState;

    public OpenSharedMediaContinuation(UserProfileViewModel userProfileViewModel, K5.c_2 continuationImpl) {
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
