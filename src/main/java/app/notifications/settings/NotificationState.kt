package app.notifications.settings

import app.base.UiState

/**
 * State of the notification settings page: the master switch, the five per-kind switches (each
 * keeps its stored value while the master switch is off) and the load/save progress.
 */
data class NotificationState(
    val notificationsEnabled: Boolean = false,
    val previewEnabled: Boolean = true,
    val soundEnabled: Boolean = true,
    val vibrateEnabled: Boolean = true,
    val mutePrivate: Boolean = false,
    val muteGroups: Boolean = false,
    val isLoading: Boolean = false,
    val isSaving: Boolean = false,
) : UiState {
    /** The master switch is held while its server save runs. */
    val isBlocked: Boolean get() = isSaving
}
