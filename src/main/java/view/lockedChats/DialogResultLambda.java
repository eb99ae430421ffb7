/*
 * Zero-argument callback bound to a ChatLockSecretCodeViewModel. It forwards one of three
 * singleton chat-action events to that model's onEvent, chosen by the id given at construction.
 */
package view.lockedChats;

public final class DialogResultLambda implements kotlin.jvm.functions.Function0 {
    public final int $r8$classId;
    public final ChatLockSecretCodeViewModel f$0;

    public DialogResultLambda(ChatLockSecretCodeViewModel chatLockSecretCodeViewModel, int i) {
        this.$r8$classId = i;
        this.f$0 = chatLockSecretCodeViewModel;
    }

    @Override
    public final Object invoke() {
        // Id 0 sends ChatActionSelected and 1 sends ChatActionArchived. Any other value, including
        // negatives, reaches the default branch and sends ChatActionDeleted. Every branch returns
        // kotlin.Unit.INSTANCE.
        switch (this.$r8$classId) {
            case 0:
                ChatActionSelected chatActionSelected = ChatActionSelected.INSTANCE;
                this.f$0.onEvent(chatActionSelected);
                return kotlin.Unit.INSTANCE;
            case 1:
                ChatActionArchived chatActionArchived = ChatActionArchived.INSTANCE;
                ChatLockSecretCodeViewModel chatLockSecretCodeViewModel = this.f$0;
                chatLockSecretCodeViewModel.onEvent(chatActionArchived);
                return kotlin.Unit.INSTANCE;
            default:
                ChatActionDeleted chatActionDeleted = ChatActionDeleted.INSTANCE;
                ChatLockSecretCodeViewModel chatLockSecretCodeViewModel2 = this.f$0;
                chatLockSecretCodeViewModel2.onEvent(chatActionDeleted);
                return kotlin.Unit.INSTANCE;
        }
    }
}
