/*
 * Keeps the message and resume state for GroupChatViewModel.markMessageRead.
 */
package app.groupchat;

import dataModel.Message;

public final class MessageContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object suspendResult;
    public final GroupChatViewModel owner;
    public Message message;
    public int state;

    public MessageContinuation(GroupChatViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        suspendResult = obj;
        state |= Integer.MIN_VALUE;
        // On resume the call is repeated with null as the second argument, and this object carries
        // the saved message instead.
        return GroupChatViewModel.markMessageRead(owner, null, this);
    }
}
