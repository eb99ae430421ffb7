/*
 * Resume record that stores the resumed value in result and sets label's sign bit, so 2 becomes
 * -2147483646. It then re-enters the static ManageChatListsViewModel.confirmDeleteList with owner
 * and itself.
 */
package ui.chatlists;

public final class ManageRefreshContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;
    public int label;
    public final ManageChatListsViewModel owner;

    public ManageRefreshContinuation(ManageChatListsViewModel manageChatListsViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = manageChatListsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ManageChatListsViewModel.confirmDeleteList(owner, this);
    }
}
