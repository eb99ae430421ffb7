/*
 * Holds suspension state for ChatLockSecretCodeViewModel.resetSecretCode, linked to the
 * continuation it was created with.
 */
package view.lockedChats;

import entity.ResultState;

public final class LoadChatsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ResultState.Error error;
    public Object result;
    public int label;
    public final ChatLockSecretCodeViewModel owner;

    public LoadChatsContinuation(ChatLockSecretCodeViewModel chatLockSecretCodeViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = chatLockSecretCodeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets label's sign bit, so label 1 becomes 1 | Integer.MIN_VALUE, before this object
        // re-enters resetSecretCode with the resumed value kept in result.
        this.label |= Integer.MIN_VALUE;
        return ChatLockSecretCodeViewModel.resetSecretCode(this.owner, this);
    }
}
