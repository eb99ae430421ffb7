/*
 * Holds suspension state for ChatLockSecretCodeViewModel.saveSecretCode, linked to the
 * continuation it was created with.
 */
package view.lockedChats;

public final class SyncChatsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object state;
    public String title;
    public Object result;
    public int label;
    public final ChatLockSecretCodeViewModel owner;

    public SyncChatsContinuation(ChatLockSecretCodeViewModel chatLockSecretCodeViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = chatLockSecretCodeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit on label before this object re-enters saveSecretCode, with the resumed
        // value kept in result.
        this.label |= Integer.MIN_VALUE;
        return ChatLockSecretCodeViewModel.saveSecretCode(this.owner, this);
    }
}
