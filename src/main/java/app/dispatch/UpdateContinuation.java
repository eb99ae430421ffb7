/*
 * Keeps the suspended state of the view model's updateFullName, with fullName and result held
 * across suspension.
 */
package app.dispatch;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateContinuation extends ContinuationImpl {
    public int signedFlags;
    public final ProfilePictureViewModel outer;
    public Object result;
    public String fullName;

    public UpdateContinuation(ProfilePictureViewModel outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit, then re-enters updateFullName with null and this object.
        this.signedFlags |= Integer.MIN_VALUE;
        return outer.updateFullName(null, this);
    }
}
