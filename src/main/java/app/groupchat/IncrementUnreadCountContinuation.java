/*
 * Resume record for GroupChatViewModel.incrementUnreadCount that keeps a list and an int index
 * across suspensions. invokeSuspend saves the resumed value, sets label's sign bit and re-enters
 * incrementUnreadCount with this object.
 */
package app.groupchat;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IncrementUnreadCountContinuation extends ContinuationImpl {
    public int index;
    public List items;
    public Object result;
    public int label;
    public final GroupChatViewModel viewModel;

    public IncrementUnreadCountContinuation(GroupChatViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return GroupChatViewModel.incrementUnreadCount(this.viewModel, null, this);
    }
}
