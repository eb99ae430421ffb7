/*
 * Suspension frame for GroupInfoViewModel.purgeGroupIfNotMember. invokeSuspend stores the resumed
 * value in result, sets the top bit of flags to mark the frame as resumed, and re-enters with the
 * view model and itself.
 */
package view.group.info;

import coroutines.CoroutineFrame;

public final class ContinuationForPurgeGroup extends CoroutineFrame {
    public Object result;
    public int flags;
    public final GroupInfoViewModel viewModel;

    public ContinuationForPurgeGroup(GroupInfoViewModel groupInfoViewModel, CoroutineFrame completion) {
        super(completion);
        this.viewModel = groupInfoViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return GroupInfoViewModel.purgeGroupIfNotMember(this.viewModel, this);
    }
}
