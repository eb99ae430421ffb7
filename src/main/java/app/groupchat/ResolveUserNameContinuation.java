/*
 * Carries the suspended state of GroupChatViewModel.resolveUserName, including a text value. On
 * resume it saves the result, flags label with the sign bit and calls resolveUserName again with
 * this object.
 */
package app.groupchat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveUserNameContinuation extends ContinuationImpl {
    public int label;
    public String text;
    public Object result;
    public final GroupChatViewModel viewModel;

    public ResolveUserNameContinuation(GroupChatViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.resolveUserName(null, this);
    }
}
