/*
 * Keeps the suspended state of ProfilePictureViewModel.updateStatus, with status and result held
 * across suspension.
 */
package app.dispatch;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public int signedFlags;

    public String status;
    public final ProfilePictureViewModel outer;
    public Object result;

    public LoadContinuation(ProfilePictureViewModel outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit, then re-enters updateStatus with null and this object.
        this.signedFlags |= Integer.MIN_VALUE;
        return ProfilePictureViewModel.updateStatus(outer, null, this);
    }
}
