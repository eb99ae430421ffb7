/*
 * Continuation for GroupMembersViewModel.resolveProfileName; it keeps that function's progress
 * while it waits and calls it again once resumed.
 */
package app.group.members;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public int label;
    public Object value;
    public final /* synthetic */ GroupMembersViewModel this$0;

    public LoadContinuation(GroupMembersViewModel groupMembersViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = groupMembersViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The sign bit on label signals a resume, so resolveProfileName reuses this object rather
        // than building a new one.
        this.label |= Integer.MIN_VALUE;
        return GroupMembersViewModel.resolveProfileName(this.this$0, this);
    }
}
