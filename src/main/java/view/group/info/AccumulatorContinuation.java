/*
 * Resume point for deleteMember, with one untyped value slot next to state and result.
 */
package view.group.info;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** CPS continuation for [GroupInfoViewModel.deleteMember]. */
public final class AccumulatorContinuation extends ContinuationImpl {
    public final GroupInfoViewModel owner;
    public Object result;
    public Object value;
    public int state;

    public AccumulatorContinuation(GroupInfoViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        GroupInfoViewModel owner = this.owner;
        // Resumption sets the sign bit, then passes the owner and this object to the static
        // deleteMember.
        this.state |= 0x80000000;
        return GroupInfoViewModel.deleteMember(owner, this);
    }
}
