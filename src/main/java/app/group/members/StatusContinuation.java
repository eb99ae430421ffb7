/*
 * Continuation for GroupMembersViewModel.openProfile; it saves the GroupMemberItem being handled
 * and calls openProfile again on resume.
 */
package app.group.members;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StatusContinuation extends ContinuationImpl {
    /**
     * Member item openProfile needs after it resumes.
     */
    public GroupMemberItem L$0;
    public int label;
    public Object value;
    public final /* synthetic */ GroupMembersViewModel this$0;

    public StatusContinuation(GroupMembersViewModel groupMembersViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = groupMembersViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The sign bit on label marks a resume, so openProfile continues from its saved step.
        this.label |= Integer.MIN_VALUE;
        return GroupMembersViewModel.openProfile(this.this$0, this);
    }
}
