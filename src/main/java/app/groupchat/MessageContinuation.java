/*
 * Keeps the message and resume state for GroupChatViewModel.markMessageRead.
 */
package app.groupchat;

import dataModel.Message;

public final class MessageContinuation extends K5.c_2 {
    public Object suspendResult;
    public final GroupChatViewModel owner;
    public Message message;
    public int state;

    public MessageContinuation(GroupChatViewModel viewModel, K5.c_2 completion) {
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
