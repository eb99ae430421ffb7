/*
 * Continuation for GroupMembersViewModel.openMemberRole; it keeps a GroupMemberItem and a CallType
 * across a suspension and calls that function again on resume.
 */
package app.group.members;

import dataModel.CallType;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CallTypeContinuation extends ContinuationImpl {
    /**
     * Saved CallType and, in L$0, the member item, both needed after openMemberRole resumes.
     */
    public CallType L$1;
    public int label;
    public GroupMemberItem L$0;
    public Object value;
    public final /* synthetic */ GroupMembersViewModel this$0;

    public CallTypeContinuation(GroupMembersViewModel groupMembersViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = groupMembersViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The sign bit on label marks a resume so openMemberRole continues with this object.
        this.label |= Integer.MIN_VALUE;
        return GroupMembersViewModel.openMemberRole(this.this$0, this);
    }
}
