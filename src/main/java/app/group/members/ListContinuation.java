/*
 * Continuation for GroupMembersViewModel.deleteMember; it holds one saved object and the step
 * counter and calls deleteMember again on resume.
 */
package app.group.members;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListContinuation extends ContinuationImpl {
    public int label;
    public Object value;
    /**
     * Object deleteMember keeps across its suspension.
     */
    public Object L$0;
    public final /* synthetic */ GroupMembersViewModel this$0;

    public ListContinuation(GroupMembersViewModel groupMembersViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = groupMembersViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The sign bit on label tells deleteMember this is a resume and not a new call.
        this.label |= Integer.MIN_VALUE;
        return GroupMembersViewModel.deleteMember(this.this$0, this);
    }
}
