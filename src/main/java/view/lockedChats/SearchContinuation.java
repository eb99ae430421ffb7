/*
 * Holds suspension state for LockedChatsViewModel.onChatClicked, linked to the caller's
 * continuation.
 */
package view.lockedChats;

public final class SearchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String query;
    public Object result;
    public int label;
    public final LockedChatsViewModel owner;

    public SearchContinuation(LockedChatsViewModel lockedChatsViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = lockedChatsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters the static onChatClicked with null as the second argument, after storing the
        // resumed value and setting label's sign bit.
        return LockedChatsViewModel.onChatClicked(this.owner, null, this);
    }
}
