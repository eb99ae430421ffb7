/*
 * Holds the suspension state for GroupChatViewModel.cancelDeletedMessageSend, keeping the chat id
 * and draft text until the coroutine resumes.
 */
package app.groupchat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MessagesContinuation extends ContinuationImpl {

    public Object result;

    public String chatId;
    public String draftText;

    public int labelFlags;

    public final GroupChatViewModel owner;

    public MessagesContinuation(GroupChatViewModel groupChatViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = groupChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit on every resume, then re-enters the static method with null arguments.
        // Only this continuation carries data into the call.
        this.labelFlags |= Integer.MIN_VALUE;
        return GroupChatViewModel.cancelDeletedMessageSend(this.owner, null, null, this);
    }
}
