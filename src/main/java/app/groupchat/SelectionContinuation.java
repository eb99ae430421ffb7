/*
 * Holds the suspension state for deleteSelectedMessages, storing the set of selected ids and a
 * select-all flag across suspension.
 */
package app.groupchat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Set;

public final class SelectionContinuation extends ContinuationImpl {

    public Object result;

    public final GroupChatViewModel owner;

    public Set<String> selectedIds;

    public boolean selectAll;

    public int labelFlags;

    public SelectionContinuation(GroupChatViewModel groupChatViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = groupChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelFlags |= Integer.MIN_VALUE;
        // The literal false passed here is a placeholder. The stored selectAll field, not this
        // argument, is what this object preserves.
        return GroupChatViewModel.deleteSelectedMessages(this.owner, false, this);
    }
}
