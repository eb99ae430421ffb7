/*
 * Resume point for updateGroupSettings, with two GroupMemberPermissions slots, first and second,
 * plus state and two Object slots.
 */
package view.group.info;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import view.group.GroupMemberPermissions;

/** CPS continuation for [GroupInfoViewModel.updateGroupSettings]. */
public final class PairFlowContinuation extends ContinuationImpl {
    public final GroupInfoViewModel owner;
    public GroupMemberPermissions first;
    public Object result;
    public GroupMemberPermissions second;
    public Object value;
    public int state;

    public PairFlowContinuation(GroupInfoViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value goes into value rather than result, and updateGroupSettings is
        // re-entered with null for its middle argument and this object.
        this.value = obj;
        GroupInfoViewModel owner = this.owner;
        this.state |= 0x80000000;
        return GroupInfoViewModel.updateGroupSettings(owner, null, this);
    }
}
