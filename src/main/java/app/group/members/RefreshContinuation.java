/*
 * Continuation for the instance method isCurrentUserMember of GroupMembersViewModel; it records
 * the resume result and step, then calls that method again.
 */
package app.group.members;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
    public int label;
    public Object value;
    public final /* synthetic */ GroupMembersViewModel this$0;

    public RefreshContinuation(GroupMembersViewModel groupMembersViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = groupMembersViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // With label's sign bit set, isCurrentUserMember treats this as a resume and reuses this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.isCurrentUserMember(this);
    }
}
