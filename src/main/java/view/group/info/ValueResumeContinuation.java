/*
 * Holds state and two Object slots for a suspended transferOwnership call.
 */
package view.group.info;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** CPS resume continuation for [GroupInfoViewModel.transferOwnership]. */
public final class ValueResumeContinuation extends ContinuationImpl {
    public final GroupInfoViewModel owner;
    public Object result;
    public Object value;
    public int state;

    public ValueResumeContinuation(GroupInfoViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value lands in result, leaving value as it was, before the sign bit is set
        // and transferOwnership is re-entered with the owner.
        this.result = obj;
        GroupInfoViewModel owner = this.owner;
        this.state |= 0x80000000;
        return GroupInfoViewModel.transferOwnership(owner, this);
    }
}
