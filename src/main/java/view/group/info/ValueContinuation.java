/*
 * Resume point for deleteGroupIfEmpty, holding one untyped value slot alongside state and result.
 */
package view.group.info;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** CPS continuation for [GroupInfoViewModel.deleteGroupIfEmpty]. */
public final class ValueContinuation extends ContinuationImpl {
    public final GroupInfoViewModel owner;
    public Object value;
    public Object result;
    public int state;

    public ValueContinuation(GroupInfoViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        GroupInfoViewModel owner = this.owner;
        // With the sign bit set, the static deleteGroupIfEmpty receives the owner and this object
        // and carries on from state rather than starting over.
        this.state |= 0x80000000;
        return GroupInfoViewModel.deleteGroupIfEmpty(owner, this);
    }
}
