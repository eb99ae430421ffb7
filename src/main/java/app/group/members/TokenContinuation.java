/*
 * Continuation for GroupMembersViewModel.openChat; it keeps a GroupMemberItem and a string across
 * the suspension and re-enters openChat afterwards.
 */
package app.group.members;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TokenContinuation extends ContinuationImpl {
    /**
     * The member item and the string in L$1 stay here while openChat waits.
     */
    public GroupMemberItem L$0;
    public int label;
    public String L$1;
    public Object value;
    public final /* synthetic */ GroupMembersViewModel this$0;

    public TokenContinuation(GroupMembersViewModel groupMembersViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = groupMembersViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Setting label's sign bit lets openChat recognise a resume and reuse this object.
        this.label |= Integer.MIN_VALUE;
        return GroupMembersViewModel.openChat(this.this$0, this);
    }
}
