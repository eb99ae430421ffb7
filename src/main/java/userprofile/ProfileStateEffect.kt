/*
 * When the UI state holds a pending chat-lock authentication, sends an event to the view model and
 * launches authentication for it in the given scope.
 */
package userprofile

import view.component.messageViews.DeferredAction
import androidx.compose.runtime.State
import auth.ListMembersEventScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProfileStateEffect(
    val viewModel: UserProfileViewModel,
    val uiState: State<UserProfileState>,
    val scope: CoroutineScope,
    val navigator: ListMembersEventScope,
) {
    fun invoke() {
        // A null pending value ends the call before any event is sent.
        val pendingChatLockAuth = uiState.value.pendingChatLockAuth ?: return
        viewModel.onEvent(GalleryAction.Primary)
        val action = DeferredAction(viewModel, pendingChatLockAuth, 4)
        scope.launch {
            ProfileSyncEffect(navigator, action).invoke()
        }
    }
}
