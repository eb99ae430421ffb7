/*
 * Suspension frame for GroupInfoViewModel.renameGroup; state, key and savedValue are public slots
 * this class never writes itself, and invokeSuspend resumes the call with this frame.
 */
package view.group.info;

import coroutines.CoroutineFrame;

public final class ContinuationForRenameGroup extends CoroutineFrame {
    public int flags;
    public Object savedValue;
    public GroupInfoState state;
    public String key;
    public Object input;
    public final GroupInfoViewModel viewModel;

    public ContinuationForRenameGroup(GroupInfoViewModel groupInfoViewModel, CoroutineFrame completion) {
        super(completion);
        this.viewModel = groupInfoViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        this.flags |= Integer.MIN_VALUE;
        // Re-enters with null as the first argument, passing the flag-marked frame as the
        // continuation.
        return this.viewModel.renameGroup(null, this);
    }
}
