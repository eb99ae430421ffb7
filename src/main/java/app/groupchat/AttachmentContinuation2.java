/*
 * Holds the suspension state for openUserProfile, keeping a GroupMemberItem across suspension.
 */
package app.groupchat;

import app.group.members.GroupMemberItem;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AttachmentContinuation2 extends ContinuationImpl {

    public Object result;

    public GroupMemberItem attachment;

    public int labelFlags;

    public final GroupChatViewModel owner;

    public AttachmentContinuation2(GroupChatViewModel groupChatViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = groupChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelFlags |= Integer.MIN_VALUE;
        // Sets the sign bit on every resume and passes this object to the static method. The
        // stored item is the only saved input.
        return GroupChatViewModel.openUserProfile(this.owner, this);
    }
}
