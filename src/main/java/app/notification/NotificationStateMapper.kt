/*
 * Builds the next notification screen state from the view model's stores. Mode 0 only re-checks
 * incoming call display access. Any other mode also reads the sound, vibration, preview and mute
 * flags from secure storage and marks the screen as loading.
 */
package app.notification

import app.chat.sync.PreferenceStore
import app.flow.SecureTokenStore
import app.storage.SecurePreferences

/**
 * State reducers for the notification settings screen; [mode] 0 refreshes the
 * incoming call display flag, any other value reloads all stored preferences.
 */
class NotificationStateMapper(
    private val viewModel: NotificationSettingsViewModel,
    private val mode: Int
) : (NotificationState) -> NotificationState {
    override fun invoke(state: NotificationState): NotificationState {
        when (mode) {
            0 -> {
                // Everything in the state is copied unchanged except the call display flag, which
                // is true whenever grantedAccess() returns any non-null value.
                return state.copy(
                    isCallDisplayGranted = viewModel.incomingCallDisplayAccess.grantedAccess() != null
                )
            }
            else -> {
                // These casts require notificationPreferences to be a PreferenceStore whose
                // dataManager is a SecureTokenStore holding a SecurePreferences; any other type
                // throws ClassCastException.
                val preferenceStore = viewModel.notificationPreferences as PreferenceStore
                val dataManager = preferenceStore.dataManager
                val storage = (dataManager as SecureTokenStore).sp as SecurePreferences
                // If a key is absent from storage, its default applies: sound and vibration on,
                // every mute flag off. isLoading is set true until a later reducer clears it.
                return state.copy(
                    isLoading = true,
                    isSoundEnabled = storage.getBoolean("NOTIF_SOUND_ENABLED", true),
                    isVibrationEnabled = storage.getBoolean("NOTIF_VIBRATION_ENABLED", true),
                    isMessagePreviewEnabled = preferenceStore.isMessagePreviewEnabled(),
                    isAllMuted = storage.getBoolean("NOTIF_MUTE_ALL", false),
                    isGroupsMuted = storage.getBoolean("NOTIF_MUTE_GROUPS", false),
                    isPrivateChatsMuted = storage.getBoolean("NOTIF_MUTE_PRIVATE", false),
                    isCallDisplayGranted = viewModel.incomingCallDisplayAccess.grantedAccess() != null
                )
            }
        }
    }
}
