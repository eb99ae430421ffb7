/*
 * Holds label and result for GroupChatViewModel.refreshMessageList while it is suspended.
 * invokeSuspend records the resumed value, marks label with the sign bit and calls
 * refreshMessageList again with this object.
 */
package app.groupchat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshMessageListContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final GroupChatViewModel viewModel;

    public RefreshMessageListContinuation(GroupChatViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return GroupChatViewModel.refreshMessageList(this.viewModel, this);
    }
}
