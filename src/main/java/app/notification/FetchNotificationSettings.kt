/*
 * Loads notification settings in two steps. It first fills the state from local storage with
 * isLoading set, then asks the user repository for the server copy. A null payload or an error
 * clears isLoading. A payload's push flag is applied to the state and written back to the
 * preference store.
 */
package app.notification

import app.chat.sync.PreferenceStore
import entity.ResultState
import entity.response.ProfileEntity
import kotlinx.coroutines.CoroutineScope
import view.component.messageViews.ImageStateUpdater

/** Loads the local preferences, then syncs the push setting from the server. */
class FetchNotificationSettings(private val viewModel: NotificationSettingsViewModel) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.setState(NotificationStateMapper(viewModel, 1))
        when (val result = viewModel.userRepository.getNotificationSettings()) {
            is ResultState.Success -> {
                val data = result.data as ProfileEntity.NotificationSettings?
                if (data == null) {
                    viewModel.setState(SettingsCallbacks(0) as (NotificationState) -> NotificationState)
                    return
                }
                // If the server sends no push flag, it is treated as disabled.
                val pushEnabled = data.pushNotificationsEnabled ?: false
                viewModel.setState(ImageStateUpdater(pushEnabled, 17) as (NotificationState) -> NotificationState)
                (viewModel.notificationPreferences as PreferenceStore).setNotificationsEnabled(pushEnabled)
            }
            is ResultState.Error -> {
                viewModel.setState(SettingsCallbacks(1) as (NotificationState) -> NotificationState)
                // The loading flag is cleared before the error is reported.
                viewModel.handleError(result.error)
            }
        }
    }
}
