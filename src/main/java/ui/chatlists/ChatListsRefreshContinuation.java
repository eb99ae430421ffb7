/*
 * Resume record for EditChatListMembersViewModel.isDuplicateName. It stores the resumed value in
 * result, sets label's top bit, and re-enters isDuplicateName with two nulls and itself.
 */
package ui.chatlists;

public final class ChatListsRefreshContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;
    public String toString;
    public String userId;
    public int label;
    public final EditChatListMembersViewModel owner;

    public ChatListsRefreshContinuation(EditChatListMembersViewModel editChatListMembersViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = editChatListMembersViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.isDuplicateName(null, null, this);
    }
}
