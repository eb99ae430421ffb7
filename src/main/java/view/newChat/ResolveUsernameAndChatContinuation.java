/*
 * Holds suspension state for NewChatViewModel.resolveUsernameAndChat. On resume it records the
 * result, flags the label and calls that static method again with the owner and itself.
 */
package view.newChat;

public final class ResolveUsernameAndChatContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final NewChatViewModel owner;
    public String tag;

    public ResolveUsernameAndChatContinuation(NewChatViewModel newChatViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = newChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return NewChatViewModel.resolveUsernameAndChat(this.owner, this);
    }
}
