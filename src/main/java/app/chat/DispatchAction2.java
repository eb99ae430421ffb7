/*
 * Zero-argument callback bound to a ChatPageViewModel, where classId picks the behaviour. Most ids
 * send a fixed singleton event to onEvent, id 5 calls refreshChat directly, and every id outside 0
 * to 7 falls through to CallDetailEvent. Each branch returns Unit, so callers get no result.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DispatchAction2 implements Function0 {
    public final int classId;
    public final ChatPageViewModel $viewModel;

    public DispatchAction2(ChatPageViewModel chatViewModel, int i2) {
        this.classId = i2;
        this.$viewModel = chatViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                this.$viewModel.onEvent(ChatTitleSource.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.$viewModel.onEvent(OpenAttachmentAction.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                this.$viewModel.onEvent(ChatState2.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                this.$viewModel.onEvent(ChatLockEvent2.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                this.$viewModel.onEvent(DraftEditorKt.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                // This is the only branch that bypasses onEvent.
                this.$viewModel.refreshChat();
                return Unit.INSTANCE;
            case 6:
                this.$viewModel.onEvent(ChatViewModel.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                this.$viewModel.onEvent(BlockAction.INSTANCE);
                return Unit.INSTANCE;
            // For example, classId 8 and classId -1 both reach this branch.
            default:
                this.$viewModel.onEvent(CallDetailEvent.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
