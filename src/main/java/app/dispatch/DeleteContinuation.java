/*
 * Keeps the suspended state of the view model's updateNickname, with nickname and result held
 * across suspension.
 */
package app.dispatch;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteContinuation extends ContinuationImpl {
    public int signedFlags;
    public final ProfilePictureViewModel outer;
    public Object result;
    public String nickname;

    public DeleteContinuation(ProfilePictureViewModel outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit, then re-enters updateNickname with null and this object.
        this.signedFlags |= Integer.MIN_VALUE;
        return outer.updateNickname(null, this);
    }
}
