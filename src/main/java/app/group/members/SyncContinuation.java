/*
 * Continuation for GroupMembersViewModel.hasOtherMembers; it stores the resume result and step
 * counter and calls that function again to carry on.
 */
package app.group.members;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    public int label;
    public Object value;
    public final /* synthetic */ GroupMembersViewModel this$0;

    public SyncContinuation(GroupMembersViewModel groupMembersViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = groupMembersViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Flagging label's sign bit tells hasOtherMembers it is being resumed and should reuse
        // this continuation.
        this.label |= Integer.MIN_VALUE;
        return GroupMembersViewModel.hasOtherMembers(this.this$0, this);
    }
}
