/*
 * Continuation for GroupMembersViewModel.transferOwnership; it keeps one object across a
 * suspension and calls transferOwnership again when resumed.
 */
package app.group.members;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MembersContinuation extends ContinuationImpl {
    public int label;
    public Object value;
    /**
     * Object transferOwnership keeps until it resumes.
     */
    public Object L$0;
    public final /* synthetic */ GroupMembersViewModel this$0;

    public MembersContinuation(GroupMembersViewModel groupMembersViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = groupMembersViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The sign bit on label signals a resume, so transferOwnership continues with this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return GroupMembersViewModel.transferOwnership(this.this$0, this);
    }
}
