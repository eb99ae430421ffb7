/*
 * Resume record for GroupChatViewModel.syncGroupState, with three Object slots for values the call
 * keeps across suspensions. invokeSuspend saves the resumed value, sets label's sign bit and
 * re-enters syncGroupState with this object.
 */
package app.groupchat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncGroupStateContinuation extends ContinuationImpl {
    public int label;
    public Object firstSaved;
    public Object secondSaved;
    public Object thirdSaved;
    public Object result;
    public final GroupChatViewModel viewModel;

    public SyncGroupStateContinuation(GroupChatViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.syncGroupState(this);
    }
}
