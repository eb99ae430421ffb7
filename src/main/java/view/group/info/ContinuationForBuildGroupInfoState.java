/*
 * Suspension frame for GroupInfoViewModel.buildGroupInfoState. Its public fields (a flag, two
 * ints, group info, permissions and capabilities) are slots this class never writes, and
 * invokeSuspend re-enters the method with fixed arguments.
 */
package view.group.info;

import coroutines.CoroutineFrame;

import dataModel.GroupInfo;

import view.group.GroupMemberPermissions;
import view.group.GroupViewerCapabilities;

public final class ContinuationForBuildGroupInfoState extends CoroutineFrame {
    public boolean savedFlag;
    public Object result;
    public int flags;
    public int pageIndex;
    public int pageSize;
    public GroupInfo groupInfo;
    public GroupMemberPermissions permissions;
    public GroupViewerCapabilities sourceState;
    public final GroupInfoViewModel viewModel;

    public ContinuationForBuildGroupInfoState(GroupInfoViewModel groupInfoViewModel, CoroutineFrame completion) {
        super(completion);
        this.viewModel = groupInfoViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        // Passes 0, null, null, null and false with this frame; the top bit set in flags just
        // before marks the call as resumed.
        return GroupInfoViewModel.buildGroupInfoState(this.viewModel, 0, null, null, null, false, this);
    }
}
