/*
 * Resume point for changeOwnRole, holding a MemberRole slot along with state and two Object slots.
 */
package view.group.info;

import entity.response.GroupServiceEntity;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** CPS continuation for [GroupInfoViewModel.changeOwnRole]. */
public final class MemberRoleContinuation extends ContinuationImpl {
    public final GroupInfoViewModel owner;
    public Object value;
    public Object result;
    public int state;
    public GroupServiceEntity.MemberRole role;

    public MemberRoleContinuation(GroupInfoViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value is stored in value, not result, and this path leaves result untouched.
        this.value = obj;
        GroupInfoViewModel owner = this.owner;
        this.state |= 0x80000000;
        return GroupInfoViewModel.changeOwnRole(owner, this);
    }
}
