/*
 * Carries the suspended state of GroupChatViewModel.findDirectChatId, including the GroupAdminItem
 * key it works on. On resume it saves the value, sets label's sign bit and calls findDirectChatId
 * again with itself.
 */
package app.groupchat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FindDirectChatIdContinuation extends ContinuationImpl {
    public int label;
    public GroupAdminItem key;
    public Object result;
    public final GroupChatViewModel viewModel;

    public FindDirectChatIdContinuation(GroupChatViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.findDirectChatId(null, this);
    }
}
