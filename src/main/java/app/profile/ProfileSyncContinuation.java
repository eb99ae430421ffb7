/*
 * Resume state for ProfilePictureViewModel.syncProfile, holding a String, the last result and the
 * label. Each resume records the result and calls syncProfile again with this object.
 */
package app.profile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileSyncContinuation extends ContinuationImpl {
    public String savedString;
    public Object result;
    public int label;
    public final ProfilePictureViewModel owner;

    public ProfileSyncContinuation(ProfilePictureViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit flags a resume: label 1 becomes 0x80000001, and the lower bits keep the
        // step.
        this.label |= Integer.MIN_VALUE;
        return ProfilePictureViewModel.syncProfile(this.owner, this);
    }
}
