/*
 * Suspension frame for GroupInfoViewModel.buildPermissions. It accepts any Resumable as completion
 * and hands it to CoroutineFrame, and state, savedValue and index are slots this class never
 * writes.
 */
package view.group.info;

import continuations.Resumable;

import coroutines.CoroutineFrame;

import view.group.GroupMemberPermissions;

public final class ContinuationForBuildPermissions extends CoroutineFrame {
    public int flags;
    public GroupMemberPermissions state;
    public Object savedValue;
    public int index;
    public Object input;
    public final GroupInfoViewModel viewModel;

    public ContinuationForBuildPermissions(GroupInfoViewModel groupInfoViewModel, Resumable completion) {
        super(completion);
        this.viewModel = groupInfoViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        this.flags |= Integer.MIN_VALUE;
        // Stores the resumed value in input and sets the top bit of flags before re-entering with
        // null as the first argument.
        return GroupInfoViewModel.buildPermissions(this.viewModel, null, this);
    }
}
