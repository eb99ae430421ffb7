/*
 * Holds the suspended state of UserProfileViewModel.logPendingCall between suspensions;
 * invokeSuspend records the value it resumes with and calls logPendingCall again with this object.
 */
package app.model.chat;

import dataModel.CallType;

public final class CallTypeStepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * CallType kept across a suspension point of logPendingCall.
     */
    public CallType callType;
    public Object result;
    public int label;
    public final UserProfileViewModel owner;

    public CallTypeStepContinuation(UserProfileViewModel owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the continuation as resumed.
        this.label |= Integer.MIN_VALUE;
        return UserProfileViewModel.logPendingCall(this.owner, this);
    }
}
