/*
 * Resume state for ProfilePictureViewModel.uploadProfile, holding a String, the last result and
 * the label. Each resume stores the result and calls uploadProfile again with this object.
 */
package app.profile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileUploadContinuation extends ContinuationImpl {
    public String savedString;
    public Object result;
    public int label;
    public final ProfilePictureViewModel owner;

    public ProfileUploadContinuation(ProfilePictureViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit so the label reads as resumed: label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.owner.uploadProfile(this);
    }
}
