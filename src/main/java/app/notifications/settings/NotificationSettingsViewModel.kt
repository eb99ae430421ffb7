package app.notifications.settings

import datasource.UserLocalDataSource
import app.base.BaseViewModel
import app.base.UiState
import app.sync.AppSettings
import entity.ResultState
import repository.UserRepository

/**
 * ViewModel for Notification Settings.
 * Loads settings from server on init and syncs changes back.
 */
class NotificationSettingsViewModel(
    private val userRepository: UserRepository,
    private val userLocalDataSource: UserLocalDataSource,
) : BaseViewModel<NotificationState>() {

    init {
        launchInViewModelScope {
            // Keeps the other fields and sets isLoading, so saves are ignored until the server
            // answers.
            updateState { (currentState as NotificationState).copy(isLoading = true) }
            when (val result = userRepository.getNotificationSettings()) {
                is ResultState.Success -> {
                    val settings = result.data
                    if (settings != null) {
                        // A missing value from the server counts as disabled, and that value is
                        // also written to local settings.
                        val enabled = settings.pushNotificationsEnabled ?: false
                        updateState {
                            // Replaces the whole state; fields other than pushEnabled take their
                            // constructor defaults.
                            NotificationState(
                                pushEnabled = enabled,
                            )
                        }
                        (userLocalDataSource as AppSettings).setPushNotificationsEnabled(enabled)
                    } else {
                        updateState { NotificationState(isLoading = false) }
                    }
                }
                is ResultState.Error -> {
                    updateState { NotificationState(isLoading = false) }
                    emitError(result.error)
                }
            }
        }
    }

    override fun getInitialState(): NotificationState {
        return NotificationState()
    }

    suspend fun updateNotificationSettings(state: NotificationState) {
        val currentState = currentState
        // A change that arrives while a save or the initial load is running is dropped, not
        // queued, and the caller gets no signal.
        if ((currentState as NotificationState).isSaving || currentState.isLoading) return

        // Read before updateState below overwrites it, so a failed save can restore the value
        // shown before this change.
        val previousPushEnabled = currentState.pushEnabled
        // Setting isSaving here makes any overlapping call return at the guard above.
        updateState { state.copy(isSaving = true) }

        // Save locally before syncing with the server
        (userLocalDataSource as AppSettings).setPushNotificationsEnabled(state.pushEnabled)

        val result = userRepository.updateNotificationSettings(
            pushNotificationsEnabled = state.pushEnabled,
            messagePreview = null,
            playSound = null,
            vibrate = null,
            actions = null,
        )

        when (result) {
            is ResultState.Success -> {
                updateState { NotificationState(isSaving = false) }
            }
            is ResultState.Error -> {
                // Rollback to previous value
                updateState {
                    // Both the screen state and the local setting written before the request are
                    // reverted.
                    NotificationState(
                        pushEnabled = previousPushEnabled,
                        isSaving = false,
                    )
                }
                (userLocalDataSource as AppSettings).setPushNotificationsEnabled(previousPushEnabled)
                emitError(result.error)
            }
        }
    }

    /**
     * Stored locally under the same key in both preferences and dataManager, and nothing is sent
     * to the server. Readers must use the same key string.
     */
    suspend fun saveMuteGroups(enabled: Boolean) {
        updateState { NotificationState(actionMuteGroups = enabled) }
        (userLocalDataSource as AppSettings).dataManager.preferences.putBoolean("NOTIF_MUTE_GROUPS", enabled)
        (userLocalDataSource as AppSettings).dataManager.saveValue(enabled, "NOTIF_MUTE_GROUPS")
    }

    suspend fun saveMutePrivate(enabled: Boolean) {
        updateState { NotificationState(actionMutePrivate = enabled) }
        (userLocalDataSource as AppSettings).dataManager.preferences.putBoolean("NOTIF_MUTE_PRIVATE", enabled)
        (userLocalDataSource as AppSettings).dataManager.saveValue(enabled, "NOTIF_MUTE_PRIVATE")
    }

    suspend fun saveShowPreview(enabled: Boolean) {
        updateState { NotificationState(messagePreview = enabled) }
        (userLocalDataSource as AppSettings).dataManager.preferences.putBoolean("NOTIF_SHOW_PREVIEW", enabled)
        (userLocalDataSource as AppSettings).dataManager.saveValue(enabled, "NOTIF_SHOW_PREVIEW")
    }

    suspend fun saveSoundEnabled(enabled: Boolean) {
        updateState { NotificationState(playSound = enabled) }
        (userLocalDataSource as AppSettings).dataManager.preferences.putBoolean("NOTIF_SOUND_ENABLED", enabled)
        (userLocalDataSource as AppSettings).dataManager.saveValue(enabled, "NOTIF_SOUND_ENABLED")
    }

    suspend fun saveVibrationEnabled(enabled: Boolean) {
        updateState { NotificationState(vibrate = enabled) }
        (userLocalDataSource as AppSettings).dataManager.preferences.putBoolean("NOTIF_VIBRATION_ENABLED", enabled)
        (userLocalDataSource as AppSettings).dataManager.saveValue(enabled, "NOTIF_VIBRATION_ENABLED")
    }
}
