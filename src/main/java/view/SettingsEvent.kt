/*
 * Names the settings tab's events as payload-free data objects, one per page to open, dialog step
 * or refresh. Each is therefore a single instance, and onEvent can match it exhaustively in a
 * when.
 */
package view

/** What the settings tab sends to [SettingsViewModel.onEvent]. */
sealed interface SettingsEvent {
    data object NavigateBack : SettingsEvent
    data object Refresh : SettingsEvent
    data object OpenProfile : SettingsEvent
    data object OpenPersonalize : SettingsEvent
    data object OpenPrivacy : SettingsEvent
    data object OpenNotifications : SettingsEvent
    data object OpenStorage : SettingsEvent
    data object OpenSessions : SettingsEvent
    data object OpenAppUpdate : SettingsEvent
    data object ShowClearCacheDialog : SettingsEvent
    data object ConfirmLogout : SettingsEvent
    data object ShowResetStateDialog : SettingsEvent
    data object OpenChatSettings : SettingsEvent
    data object OpenAbout : SettingsEvent
    data object OpenSecurity : SettingsEvent
    data object OpenLanguage : SettingsEvent
    /**
     * This is a separate object from ConfirmLogout, so the click and the later confirmation reach
     * onEvent as different events.
     */
    data object LogoutClicked : SettingsEvent
    data object DismissLogoutDialog : SettingsEvent
}
