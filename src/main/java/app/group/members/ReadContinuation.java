/*
 * Continuation for GroupMembersViewModel.leaveGroup; it keeps an object and a string across a
 * suspension and calls leaveGroup again to finish.
 */
package app.group.members;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadContinuation extends ContinuationImpl {
    /**
     * L$1 keeps a string and L$0 an object for leaveGroup until it resumes.
     */
    public String L$1;
    public int label;
    public Object L$0;
    public Object value;
    public final /* synthetic */ GroupMembersViewModel this$0;

    public ReadContinuation(GroupMembersViewModel groupMembersViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = groupMembersViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Flagging label's sign bit tells leaveGroup to reuse this continuation when resumed.
        this.label |= Integer.MIN_VALUE;
        return GroupMembersViewModel.leaveGroup(this.this$0, this);
    }
}
