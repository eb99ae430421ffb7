/*
 * Resume state for ProfilePictureViewModel.refreshProfile. It holds only the label and the latest
 * result. Each resume records the result and calls refreshProfile again with this object, so the
 * method can continue from its saved step.
 */
package app.profile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileRefreshContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ProfilePictureViewModel viewModel;

    public ProfileRefreshContinuation(ProfilePictureViewModel profilePictureViewModel, ContinuationImpl valueSerializerBufferTaskCancellationCheckFun52) {
        super(valueSerializerBufferTaskCancellationCheckFun52);
        this.viewModel = profilePictureViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets the sign bit: label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.refreshProfile(this);
    }
}
