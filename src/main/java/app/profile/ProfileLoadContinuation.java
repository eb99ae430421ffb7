/*
 * Resume state for ProfilePictureViewModel.loadProfile. It keeps a String, another object and the
 * label across suspensions. On resume it stores the result in state and calls loadProfile again
 * with null and itself.
 */
package app.profile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileLoadContinuation extends ContinuationImpl {
    public String savedString;
    public Object savedObject;
    public int label;
    public Object state;
    public final ProfilePictureViewModel owner;

    public ProfileLoadContinuation(ProfilePictureViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.state = result;
        // The top bit flags a resumed call: label 2 becomes 0x80000002, and the low bits still
        // hold the step.
        this.label |= Integer.MIN_VALUE;
        return ProfilePictureViewModel.loadProfile(this.owner, null, this);
    }
}
