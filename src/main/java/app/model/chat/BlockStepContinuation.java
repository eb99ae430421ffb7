/*
 * Holds the suspended state of UserProfileViewModel.setNotificationsMuted as a Kotlin coroutine
 * continuation: label, the last result and a saved boolean stay here between suspensions.
 */
package app.model.chat;

public final class BlockStepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * Boolean kept across a suspension point of the owning call.
     */
    public boolean blockFlag;
    public Object result;
    public int label;
    public final UserProfileViewModel owner;

    public BlockStepContinuation(UserProfileViewModel owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the continuation as resumed.
        this.label |= Integer.MIN_VALUE;
        return UserProfileViewModel.setNotificationsMuted(this.owner, false, this);
    }
}
