/*
 * Holds the suspension state for logMessageEvent, keeping a CallType and a GroupMemberItem alive
 * while the coroutine is suspended.
 */
package app.groupchat;

import app.group.members.GroupMemberItem;
import dataModel.CallType;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CallTypeContinuation extends ContinuationImpl {

    public Object result;

    public final GroupChatViewModel owner;

    public CallType callType;

    public GroupMemberItem callSession;

    public int labelFlags;

    public CallTypeContinuation(GroupChatViewModel groupChatViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = groupChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Every resume sets the sign bit and keeps the low bits. The static call receives no
        // arguments other than this continuation, so these fields are its only state.
        this.labelFlags |= Integer.MIN_VALUE;
        return GroupChatViewModel.logMessageEvent(this.owner, this);
    }
}
