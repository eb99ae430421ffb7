/*
 * Sends one SettingChange to the matching call on NotificationSettingsViewModel: going back, the
 * server-synced push switch, or one of the local-only save methods.
 */
package app.notifications.settings

class SettingChangeDispatcher(
    private val change: SettingChange,
    private val viewModel: NotificationSettingsViewModel,
) {

    suspend fun dispatch() {
        when (change) {
            SettingChange.BackEvent -> viewModel.navigateBack()
            is SettingChange.EnableEvent -> {
                // Only the push switch builds a full state copy at dispatch time, because
                // updateNotificationSettings applies the whole state it receives.
                val currentState = viewModel.currentState as NotificationState
                viewModel.updateNotificationSettings(currentState.copy(notificationsEnabled = change.enabled))
            }
            is SettingChange.SoundEvent -> viewModel.saveSoundEnabled(change.enabled)
            is SettingChange.VibrateEvent -> viewModel.saveVibrationEnabled(change.enabled)
            is SettingChange.ArchiveEvent -> viewModel.saveMuteGroups(change.enabled)
            is SettingChange.PinEvent -> viewModel.saveMutePrivate(change.enabled)
            is SettingChange.MuteEvent -> viewModel.saveShowPreview(change.enabled)
        }
    }
}
