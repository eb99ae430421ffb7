/*
 * Holds the notification settings page state, filling it first from locally stored switches and
 * then from the server's push setting. Page events become SettingChange values and go to
 * SettingChangeDispatcher, which calls back into the save methods here. The push switch is saved
 * locally, sent to the repository and rolled back on error, while the other five switches change
 * only state and local storage. Push saves are dropped while the first load or an earlier push
 * save is still running.
 */
package app.notifications.settings

import datasource.UserLocalDataSource
import app.base.BaseViewModel
import app.base.UiState
import app.contacts.PreferencesStore
import entity.response.ProfileEntity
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
            // Reads the locally stored switches and sets isLoading, so saves are ignored until the
            // server answers.
            val preferences = userLocalDataSource.dataManager.preferences as PreferencesStore
            updateState {
                (currentState as NotificationState).copy(
                    isLoading = true,
                    soundEnabled = preferences.getBoolean2("NOTIF_SOUND_ENABLED", true),
                    vibrateEnabled = preferences.getBoolean2("NOTIF_VIBRATION_ENABLED", true),
                    previewEnabled = preferences.getBoolean2("NOTIF_SHOW_PREVIEW", true),
                    muteGroups = preferences.getBoolean2("NOTIF_MUTE_GROUPS", false),
                    mutePrivate = preferences.getBoolean2("NOTIF_MUTE_PRIVATE", false),
                )
            }
            // The push switch comes only from the server: a success with null data, or an error,
            // leaves it at its initial value and only ends loading.
            when (val result = userRepository.getNotificationSettings()) {
                is ResultState.Success<*> -> {
                    val settings = result.data as ProfileEntity.NotificationSettings?
                    if (settings != null) {
                        // A missing server field counts as off, and that value is also written
                        // locally so the stored copy follows the server.
                        val enabled = settings.pushNotificationsEnabled ?: false
                        updateState {
                            copy(
                                notificationsEnabled = enabled,
                                isLoading = false,
                            )
                        }
                        userLocalDataSource.savePushEnabled(enabled)
                    } else {
                        updateState { copy(isLoading = false) }
                    }
                }
                is ResultState.Error<*> -> {
                    updateState { copy(isLoading = false) }
                    // Loading is cleared before the error is reported, so the page leaves its
                    // loading state even when the request fails.
                    emitError(result.error)
                }
            }
        }
    }

    /** Runs a page event; a toggle becomes the change to the flipped value of its switch. */
    fun sendEvent(event: NotificationEvent) {
        launchInViewModelScope {
            // The new value is the inverse of the state read when the coroutine runs; for example,
            // soundEnabled true gives SoundEvent(false).
            val state = currentState as NotificationState
            val change = when (event) {
                NotificationEvent.Back -> SettingChange.BackEvent
                NotificationEvent.ToggleNotifications -> SettingChange.EnableEvent(!state.notificationsEnabled)
                // The change names differ from the switches: preview travels as MuteEvent, private
                // mute as PinEvent and group mute as ArchiveEvent, and the dispatcher maps each
                // back to its own save method.
                NotificationEvent.TogglePreview -> SettingChange.MuteEvent(!state.previewEnabled)
                NotificationEvent.ToggleSound -> SettingChange.SoundEvent(!state.soundEnabled)
                NotificationEvent.ToggleVibrate -> SettingChange.VibrateEvent(!state.vibrateEnabled)
                NotificationEvent.ToggleMutePrivate -> SettingChange.PinEvent(!state.mutePrivate)
                NotificationEvent.ToggleMuteGroups -> SettingChange.ArchiveEvent(!state.muteGroups)
            }
            // A new dispatcher is made for each event and calls back into this ViewModel.
            SettingChangeDispatcher(change, this@NotificationSettingsViewModel).dispatch()
        }
    }

    /**
     * isLoading is set to true by init right after this state is created.
     */
    override fun getInitialState(): NotificationState {
        return NotificationState()
    }

    suspend fun updateNotificationSettings(state: NotificationState) {
        val currentState = currentState
        // A push change made during the first load or another push save is dropped without any
        // message to the user.
        if ((currentState as NotificationState).isSaving || currentState.isLoading) return

        // Kept so that an error can restore both the state and the stored value.
        val previousPushEnabled = currentState.notificationsEnabled
        // The whole passed state is applied with isSaving set, so the switch shows its new value
        // before the server answers.
        updateState { state.copy(isSaving = true) }

        // Save locally before syncing with the server
        userLocalDataSource.savePushEnabled(state.notificationsEnabled)

        // Only the push flag is sent, and every other field is passed as null.
        val result = userRepository.updateNotificationSettings(
            pushEnabled = state.notificationsEnabled,
            showPreview = null,
            soundEnabled = null,
            vibrationEnabled = null,
            groupChatsMuted = null,
        )

        when (result) {
            is ResultState.Success<*> -> {
                updateState { copy(isSaving = false) }
            }
            is ResultState.Error<*> -> {
                // Rollback to previous value
                updateState {
                    copy(
                        notificationsEnabled = previousPushEnabled,
                        isSaving = false,
                    )
                }
                // Local storage is reset as well, so it matches the restored state.
                userLocalDataSource.savePushEnabled(previousPushEnabled)
                emitError(result.error)
            }
        }
    }

    suspend fun saveMuteGroups(enabled: Boolean) {
        // Each of these saves sets the state first, then writes the flag under the key init reads,
        // both to PreferencesStore and through dataManager; none calls the server or checks
        // isLoading or isSaving.
        updateState { copy(muteGroups = enabled) }
        (userLocalDataSource.dataManager.preferences as PreferencesStore).putBoolean("NOTIF_MUTE_GROUPS", enabled)
        userLocalDataSource.dataManager.saveValue(enabled, "NOTIF_MUTE_GROUPS")
    }

    suspend fun saveMutePrivate(enabled: Boolean) {
        updateState { copy(mutePrivate = enabled) }
        (userLocalDataSource.dataManager.preferences as PreferencesStore).putBoolean("NOTIF_MUTE_PRIVATE", enabled)
        userLocalDataSource.dataManager.saveValue(enabled, "NOTIF_MUTE_PRIVATE")
    }

    suspend fun saveShowPreview(enabled: Boolean) {
        updateState { copy(previewEnabled = enabled) }
        (userLocalDataSource.dataManager.preferences as PreferencesStore).putBoolean("NOTIF_SHOW_PREVIEW", enabled)
        userLocalDataSource.dataManager.saveValue(enabled, "NOTIF_SHOW_PREVIEW")
    }

    suspend fun saveSoundEnabled(enabled: Boolean) {
        updateState { copy(soundEnabled = enabled) }
        (userLocalDataSource.dataManager.preferences as PreferencesStore).putBoolean("NOTIF_SOUND_ENABLED", enabled)
        userLocalDataSource.dataManager.saveValue(enabled, "NOTIF_SOUND_ENABLED")
    }

    suspend fun saveVibrationEnabled(enabled: Boolean) {
        updateState { copy(vibrateEnabled = enabled) }
        (userLocalDataSource.dataManager.preferences as PreferencesStore).putBoolean("NOTIF_VIBRATION_ENABLED", enabled)
        userLocalDataSource.dataManager.saveValue(enabled, "NOTIF_VIBRATION_ENABLED")
    }
}
