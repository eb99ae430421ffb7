/*
 * Continuation for UserProfileViewModel.deleteChat: it stores the resumed result, marks itself
 * resumed and re-enters deleteChat with this object, which carries label and result between
 * suspensions.
 */
package app.model.chat;

public final class ChatStepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    /**
     * State index of deleteChat; this class only sets its sign bit.
     */
    public int label;
    public final UserProfileViewModel owner;

    public ChatStepContinuation(UserProfileViewModel owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the continuation as resumed.
        this.label |= Integer.MIN_VALUE;
        return UserProfileViewModel.deleteChat(this.owner, this);
    }
}
