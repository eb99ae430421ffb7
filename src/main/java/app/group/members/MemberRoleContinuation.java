/*
 * Continuation for GroupMembersViewModel.toggleAdminRole; it keeps an object and the member's
 * MemberRole across a suspension and calls that function again to continue.
 */
package app.group.members;

import entity.response.GroupServiceEntity;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MemberRoleContinuation extends ContinuationImpl {
    public int label;
    /**
     * Role saved before suspending so toggleAdminRole can still use it after it resumes; L$0 keeps
     * an object next to it.
     */
    public GroupServiceEntity.MemberRole L$1;
    public Object value;
    public Object L$0;
    public final /* synthetic */ GroupMembersViewModel this$0;

    public MemberRoleContinuation(GroupMembersViewModel groupMembersViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = groupMembersViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Setting label's sign bit marks a resume, so toggleAdminRole reuses this object and its
        // saved role.
        this.label |= Integer.MIN_VALUE;
        return GroupMembersViewModel.toggleAdminRole(this.this$0, this);
    }
}
