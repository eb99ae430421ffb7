/*
 * Resume record for GroupChatViewModel.sendMessage that keeps a text and a saved state across
 * suspensions. invokeSuspend stores the resumed value, sets label's sign bit and calls sendMessage
 * again with this object.
 */
package app.groupchat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendMessageContinuation extends ContinuationImpl {
    public int label;
    public String text;
    public Object savedState;
    public Object result;
    public final GroupChatViewModel viewModel;

    public SendMessageContinuation(GroupChatViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.sendMessage(null, null, this);
    }
}
