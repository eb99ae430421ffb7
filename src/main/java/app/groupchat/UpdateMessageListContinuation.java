/*
 * Keeps the resume point of GroupChatViewModel.updateMessageList between suspensions: label
 * records where the call stopped, and result holds the value it was resumed with.
 */
package app.groupchat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateMessageListContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final GroupChatViewModel viewModel;

    public UpdateMessageListContinuation(GroupChatViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit tells updateMessageList that this object is resuming, not starting a fresh
        // call.
        this.label |= Integer.MIN_VALUE;
        return GroupChatViewModel.updateMessageList(this.viewModel, this);
    }
}
