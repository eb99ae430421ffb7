/*
 * Resume record for GroupChatViewModel.updateCanEdit that keeps a boolean flag across suspensions.
 * On resume it stores the value, sets label's sign bit and calls updateCanEdit again with this
 * object.
 */
package app.groupchat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateCanEditContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public boolean flag;
    public final GroupChatViewModel viewModel;

    public UpdateCanEditContinuation(GroupChatViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.updateCanEdit(null, null, this);
    }
}
