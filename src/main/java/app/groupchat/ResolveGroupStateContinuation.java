/*
 * Keeps the resume point of GroupChatViewModel.resolveGroupState across suspensions. On resume it
 * stores the value, sets label's sign bit so the call is seen as a resume, and re-enters with
 * itself.
 */
package app.groupchat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveGroupStateContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final GroupChatViewModel viewModel;

    public ResolveGroupStateContinuation(GroupChatViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return GroupChatViewModel.resolveGroupState(this.viewModel, this);
    }
}
