/*
 * Resume point for leaveGroup, keeping a boolean and a ResultState.Error between suspensions
 * besides state and result.
 */
package view.group.info;

import entity.ResultState;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** CPS continuation for [GroupInfoViewModel.leaveGroup]. */
public final class ErrorResultContinuation extends ContinuationImpl {
    public final GroupInfoViewModel owner;
    public Object result;
    public int state;
    public boolean flag;
    public ResultState.Error error;

    public ErrorResultContinuation(GroupInfoViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        GroupInfoViewModel owner = this.owner;
        this.state |= 0x80000000;
        // leaveGroup is re-entered with a literal false; the boolean kept across the suspension
        // has its own slot in flag.
        return GroupInfoViewModel.leaveGroup(owner, false, this);
    }
}
