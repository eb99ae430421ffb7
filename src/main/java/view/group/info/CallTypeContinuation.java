/*
 * Holds a suspended logCallType call, with slots for a GroupMemberItem and a CallType next to
 * state and result.
 */
package view.group.info;

import app.group.members.GroupMemberItem;
import dataModel.CallType;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** CPS continuation for [GroupInfoViewModel.logCallType]. */
public final class CallTypeContinuation extends ContinuationImpl {
    public final GroupInfoViewModel owner;
    public Object result;
    public GroupMemberItem session;
    public CallType callType;
    public int state;

    public CallTypeContinuation(GroupInfoViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // owner is read into a local before the sign bit is set; logCallType is static and takes
        // the owner explicitly along with this object.
        GroupInfoViewModel owner = this.owner;
        this.state |= 0x80000000;
        return GroupInfoViewModel.logCallType(owner, this);
    }
}
