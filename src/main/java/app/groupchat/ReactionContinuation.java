/*
 * Holds the suspension state for deleteMessage, keeping a Message and an isReacted flag across
 * suspension.
 */
package app.groupchat;

import dataModel.Message;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReactionContinuation extends ContinuationImpl {

    public Object result;

    public Message message;

    public boolean isReacted;

    public int labelFlags;

    public final GroupChatViewModel owner;

    public ReactionContinuation(GroupChatViewModel groupChatViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = groupChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelFlags |= Integer.MIN_VALUE;
        // The null and false arguments are placeholders. The saved message and isReacted flag
        // carry the real values into the resumed call.
        return GroupChatViewModel.deleteMessage(this.owner, null, false, null, this);
    }
}
