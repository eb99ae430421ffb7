/*
 * Resume record for GroupChatViewModel.findDisplayName that keeps a text across suspensions.
 * invokeSuspend stores the resumed value, sets label's sign bit to mark a resume and calls
 * findDisplayName with itself.
 */
package app.groupchat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FindDisplayNameContinuation extends ContinuationImpl {
    public int label;
    public String text;
    public Object result;
    public final GroupChatViewModel viewModel;

    public FindDisplayNameContinuation(GroupChatViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.findDisplayName(null, this);
    }
}
