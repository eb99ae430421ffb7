/*
 * Holds the suspended state of GroupMembersViewModel.buildMemberList and re-enters that function
 * when the awaited result arrives; buildMemberList reads and writes the saved fields here between
 * suspensions.
 */
package app.group.members;

import java.io.Serializable;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessContinuation extends ContinuationImpl {
    /**
     * label records which suspension point buildMemberList reached; Z$0, I$0 and the L$ slots keep
     * its locals alive until it resumes.
     */
    public int label;
    public boolean Z$0;
    public int I$0;
    public Object value;
    public Serializable L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public Object L$6;
    public final /* synthetic */ GroupMembersViewModel this$0;

    public ProcessContinuation(GroupMembersViewModel groupMembersViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = groupMembersViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The sign bit of label marks this call as a resume, so buildMemberList keeps using this
        // continuation and its saved fields instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return GroupMembersViewModel.buildMemberList(this.this$0, null, null, null, null, this);
    }
}
