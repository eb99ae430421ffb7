/*
 * Resume point for openUserProfile, with one GroupMemberItem slot beside state and result.
 */
package view.group.info;

import app.group.members.GroupMemberItem;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** CPS continuation for [GroupInfoViewModel.openUserProfile]. */
public final class SessionResultContinuation extends ContinuationImpl {
    public final GroupInfoViewModel owner;
    public Object result;
    public GroupMemberItem session;
    public int state;

    public SessionResultContinuation(GroupInfoViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        GroupInfoViewModel owner = this.owner;
        // The sign bit tells openUserProfile this is a resumption, so it reuses this object and
        // its saved member instead of allocating a new continuation.
        this.state |= 0x80000000;
        return GroupInfoViewModel.openUserProfile(owner, this);
    }
}
