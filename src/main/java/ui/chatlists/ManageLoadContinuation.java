/*
 * Resume record for ManageChatListsViewModel.reorderLists. invokeSuspend saves the value in
 * result, sets bit 31 of label, and re-enters owner.reorderLists with null and itself.
 */
package ui.chatlists;

public final class ManageLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;
    public int label;
    public final ManageChatListsViewModel owner;

    public ManageLoadContinuation(ManageChatListsViewModel manageChatListsViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = manageChatListsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.reorderLists(null, this);
    }
}
