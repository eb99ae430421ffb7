package app.groupchat;

import app.group.members.GroupMemberItem;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VoiceContinuation extends ContinuationImpl {

    public Object result;

    public GroupMemberItem recording;

    public String path;

    public int labelFlags;

    public final GroupChatViewModel owner;

    public VoiceContinuation(GroupChatViewModel groupChatViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = groupChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelFlags |= Integer.MIN_VALUE;
        return GroupChatViewModel.openChat(this.owner, this);
    }
}
