/*
 * Two argument-free load requests and six data classes, one per switch, each holding the value
 * that switch was set to; because the interface is sealed, a when over an action can be exhaustive
 * without an else branch.
 */
package app.notification

/** What the notification settings screen sends to [NotificationSettingsViewModel.onAction]. */
sealed interface NotificationAction {
    data object LoadSettingsAction : NotificationAction
    data object FetchNotificationSettings : NotificationAction
    data class OnNotifsChanged(val enabled: Boolean) : NotificationAction
    data class OnShowPreviewChanged(val enabled: Boolean) : NotificationAction
    data class OnMuteGroupsChanged(val enabled: Boolean) : NotificationAction
    data class OnMutePrivateChanged(val enabled: Boolean) : NotificationAction
    data class OnSoundChanged(val enabled: Boolean) : NotificationAction
    data class OnVibrationChanged(val enabled: Boolean) : NotificationAction
}
