/*
 * Resume point for openChat, holding a name String and a GroupMemberItem between suspensions.
 */
package view.group.info;

import app.group.members.GroupMemberItem;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** CPS continuation for [GroupInfoViewModel.openChat]. */
public final class SessionNameContinuation extends ContinuationImpl {
    public final GroupInfoViewModel owner;
    public String name;
    public GroupMemberItem session;
    public Object result;
    public int state;

    public SessionNameContinuation(GroupInfoViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Resumption stores the incoming value in result first, then sets the sign bit of state
        // and re-enters the static openChat with the owner.
        this.result = obj;
        GroupInfoViewModel owner = this.owner;
        this.state |= 0x80000000;
        return GroupInfoViewModel.openChat(owner, this);
    }
}
