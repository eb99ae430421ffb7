/*
 * Maps each settings screen event to one view model call. Object events trigger loads or
 * permission requests; data class events carry an isEnabled value that is passed to the matching
 * update.
 */
package app.notification

import kotlinx.coroutines.CoroutineScope

/** Dispatches a settings screen [event] to [viewModel]. */
class HandleSettingsEvent(
    private val event: ActionKind,
    private val viewModel: NotificationSettingsViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (event) {
            // Runs the full load: local preferences first, then the server.
            DefaultStateEvent -> viewModel.loadNotificationSettings()
            // Re-reads only the call display permission, the same as LoadSettingsAction.
            GalleryAction -> viewModel.setState(NotificationStateMapper(viewModel, 0))
            // Only asks for access; the call display flag in the state is not updated here.
            ChatLockEvent -> viewModel.incomingCallDisplayAccess.requestAccess()
            is OnNotifStateChanged -> viewModel.emitState(
                (viewModel.currentState() as NotificationState).copy(isNotificationEnabled = event.isEnabled)
            )
            is OnNotifSoundStateChanged -> viewModel.updateSoundEnabled(event.isEnabled)
            is OnNotifVibrateStateChanged -> viewModel.updateVibrationEnabled(event.isEnabled)
            is OnSilentGroupStateChanged -> viewModel.updateGroupsMuted(event.isEnabled)
            is OnSilentPrivateChatsStateChanged -> viewModel.updatePrivateChatsMuted(event.isEnabled)
            is OnMessagePreviewStateChanged -> viewModel.updateMessagePreviewEnabled(event.isEnabled)
        }
    }
}
