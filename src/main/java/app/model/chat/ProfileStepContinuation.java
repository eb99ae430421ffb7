/*
 * Continuation for UserProfileViewModel.awaitAndRefresh: each resume stores the delivered value in
 * result and calls awaitAndRefresh again with this object, so the call continues from label.
 */
package app.model.chat;

public final class ProfileStepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final UserProfileViewModel owner;

    public ProfileStepContinuation(UserProfileViewModel owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the continuation as resumed.
        this.label |= Integer.MIN_VALUE;
        return UserProfileViewModel.awaitAndRefresh(this.owner, this);
    }
}
