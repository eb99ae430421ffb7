/*
 * Suspension frame for GroupInfoViewModel.validateGroupName. invokeSuspend stores the resumed
 * value, sets the top bit of flags and re-enters the static method with the view model and itself.
 */
package view.group.info;

import coroutines.CoroutineFrame;

public final class ContinuationForValidateGroupName extends CoroutineFrame {
    public String name;
    public Object result;
    public int flags;
    public final GroupInfoViewModel viewModel;

    public ContinuationForValidateGroupName(GroupInfoViewModel groupInfoViewModel, CoroutineFrame completion) {
        super(completion);
        this.viewModel = groupInfoViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return GroupInfoViewModel.validateGroupName(this.viewModel, this);
    }
}
