/*
 * Turns a pending chat-lock prompt into one launched coroutine. The flag is cleared through the
 * view model before launching, so a repeat call finds it false.
 */
package app.chat

import androidx.compose.runtime.State
import app.core.ListMembersEventScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * When a chat lock access prompt is pending, clears it and launches
 * [MessageSelectionCheckboxUpdateScope] with a retry action bound to the view model.
 */
public class PinnedMessageLauncher(
    private val viewModel: ChatPageViewModel,
    private val stateHolder: State<ChatState>,
    private val scope: CoroutineScope,
    private val action: ListMembersEventScope,
) {

    public operator fun invoke() {
        // Does nothing when no prompt is pending.
        if (!stateHolder.value.pendingChatLockAccessPrompt) return

        viewModel.onEvent(ClearPendingChatLockAccessPrompt)
        // The retry action is built here so the launched block can act on the view model again.
        val retryAction = PinChatSyncCoroutine(viewModel, 6)

        // Fire-and-forget: invoke returns before the launched block runs.
        scope.launch(block = MessageSelectionCheckboxUpdateScope(action, viewModel, retryAction, null))
    }
}
