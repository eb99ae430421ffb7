/*
 * Resume record for the static EditChatListMembersViewModel.saveChatList. The resumed value goes
 * into input, not result, and label gets bit 31 set before the call re-enters with owner and
 * itself.
 */
package ui.chatlists;

public final class MembersContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;
    public String userId;
    public Object input;
    public int label;
    public final EditChatListMembersViewModel owner;

    public MembersContinuation(EditChatListMembersViewModel editChatListMembersViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = editChatListMembersViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        this.label |= Integer.MIN_VALUE;
        return EditChatListMembersViewModel.saveChatList(owner, this);
    }
}
