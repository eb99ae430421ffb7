/*
 * Resume state for ProfilePictureViewModel.saveProfile, holding a String, the last result and the
 * label. Each resume stores the result and calls saveProfile with a null String and this object.
 */
package app.profile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileSaveContinuation extends ContinuationImpl {
    public String savedString;
    public Object result;
    public int label;
    public final ProfilePictureViewModel owner;

    public ProfileSaveContinuation(ProfilePictureViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit to mark the call as a resume: label 3 becomes 0x80000003.
        this.label |= Integer.MIN_VALUE;
        return ProfilePictureViewModel.saveProfile(this.owner, (String)null, this);
    }
}
