/*
 * Carries only state and result for a suspended refreshGroupInfo call and has no other slots.
 */
package view.group.info;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** CPS resume continuation for [GroupInfoViewModel.refreshGroupInfo]. */
public final class ResumeContinuation extends ContinuationImpl {
    public final GroupInfoViewModel owner;
    public Object result;
    public int state;

    public ResumeContinuation(GroupInfoViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        GroupInfoViewModel owner = this.owner;
        // Setting the sign bit before calling refreshGroupInfo again lets it resume this same
        // object at the saved state.
        this.state |= 0x80000000;
        return GroupInfoViewModel.refreshGroupInfo(owner, this);
    }
}
