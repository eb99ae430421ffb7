/*
 * Keeps the suspended state of the view model's updateUsername, with username and result held
 * across suspension.
 */
package app.dispatch;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
    public int signedFlags;

    public String username;
    public final ProfilePictureViewModel outer;
    public Object result;

    public RefreshContinuation(ProfilePictureViewModel outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit, then re-enters updateUsername with null and this object.
        this.signedFlags |= Integer.MIN_VALUE;
        return outer.updateUsername(null, this);
    }
}
