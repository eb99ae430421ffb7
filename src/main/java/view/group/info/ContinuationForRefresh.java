/*
 * Suspension frame for GroupInfoViewModel.refresh: it stores the value it resumes with and calls
 * refresh again with itself.
 */
package view.group.info;

import coroutines.CoroutineFrame;

public final class ContinuationForRefresh extends CoroutineFrame {
    public Object result;
    public int signBit;
    public final GroupInfoViewModel viewModel;

    public ContinuationForRefresh(GroupInfoViewModel groupInfoViewModel, CoroutineFrame completion) {
        super(completion);
        this.viewModel = groupInfoViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of signBit before re-entry, marking the frame as resumed.
        this.signBit |= Integer.MIN_VALUE;
        return this.viewModel.refresh(this);
    }
}
