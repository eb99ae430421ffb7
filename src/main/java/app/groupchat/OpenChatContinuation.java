/*
 * Carries the suspended state of GroupChatViewModel.openChat, including a GroupAdminItem key.
 * invokeSuspend saves the resumed value, marks label with the sign bit and re-enters openChat with
 * itself.
 */
package app.groupchat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OpenChatContinuation extends ContinuationImpl {
    public int label;
    public GroupAdminItem key;
    public Object result;
    public final GroupChatViewModel viewModel;

    public OpenChatContinuation(GroupChatViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return GroupChatViewModel.openChat(this.viewModel, null, this);
    }
}
