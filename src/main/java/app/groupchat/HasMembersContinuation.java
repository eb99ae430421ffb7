/*
 * Holds label and result for GroupChatViewModel.hasMembers while it is suspended. On resume it
 * saves the value, sets label's sign bit and calls hasMembers with this object.
 */
package app.groupchat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HasMembersContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final GroupChatViewModel viewModel;

    public HasMembersContinuation(GroupChatViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.hasMembers(this);
    }
}
