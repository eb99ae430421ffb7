/*
 * Keeps the suspended state of ProfilePictureViewModel.removeProfilePicture, holding its resume
 * result.
 */
package app.dispatch;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadContinuation extends ContinuationImpl {
    public int signedFlags;
    public final ProfilePictureViewModel outer;
    public Object result;

    public ReadContinuation(ProfilePictureViewModel outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // On resume, stores the result, sets the sign bit and calls removeProfilePicture again
        // with this object.
        this.signedFlags |= Integer.MIN_VALUE;
        return ProfilePictureViewModel.removeProfilePicture(outer, this);
    }
}
