/*
 * Resumption state for UserProfileViewModel.deleteChat, with no extra locals. Resuming saves the
 * value in result, sets the sign bit of resumeState and re-enters deleteChat with this object.
 */
package userprofile;

public final class DeleteChatContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final UserProfileViewModel viewModel;
    public int resumeState;

    public DeleteChatContinuation(UserProfileViewModel userProfileViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = userProfileViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeState |= Integer.MIN_VALUE;
        return UserProfileViewModel.deleteChat(this.viewModel, this);
    }
}
