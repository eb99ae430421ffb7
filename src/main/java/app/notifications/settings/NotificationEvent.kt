package app.notifications.settings

/** What the notification page sends to [NotificationSettingsViewModel.sendEvent]; each toggle flips its switch. */
sealed interface NotificationEvent {
    data object Back : NotificationEvent
    data object ToggleNotifications : NotificationEvent
    data object TogglePreview : NotificationEvent
    data object ToggleSound : NotificationEvent
    data object ToggleVibrate : NotificationEvent
    data object ToggleMutePrivate : NotificationEvent
    data object ToggleMuteGroups : NotificationEvent
}
