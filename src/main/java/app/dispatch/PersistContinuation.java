/*
 * Keeps the suspended state of ProfilePictureViewModel.updateProfilePicture; its input, result and
 * path fields hold values across a suspension.
 */
package app.dispatch;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PersistContinuation extends ContinuationImpl {
    public Object input;
    public int signedFlags;
    public final ProfilePictureViewModel outer;
    public String result;
    public Object path;

    public PersistContinuation(ProfilePictureViewModel outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.input = input;
        // Sets the sign bit, then re-enters updateProfilePicture with null and this object.
        this.signedFlags |= Integer.MIN_VALUE;
        return ProfilePictureViewModel.updateProfilePicture(outer, null, this);
    }
}
