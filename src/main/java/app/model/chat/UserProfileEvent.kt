/*
 * Every event is a data object with no payload except ToggleNotifications and ConfirmReportUser,
 * which carry one flag each. Because the interface is sealed, a when over UserProfileEvent can
 * cover every case without an else branch.
 */
package app.model.chat

/**
 * What the user-profile screen reports through onEvent: the header and row taps, the dialog
 * confirmations and dismissals.
 */
sealed interface UserProfileEvent {
    data object NavigateBack : UserProfileEvent
    data object StartChat : UserProfileEvent
    data object StartVoiceCall : UserProfileEvent
    data object StartVideoCall : UserProfileEvent
    data object CallClicked : UserProfileEvent
    data object VideoCallClicked : UserProfileEvent
    data object LockClicked : UserProfileEvent
    data object EditContact : UserProfileEvent
    data object EditContactClicked : UserProfileEvent
    data object OpenMedia : UserProfileEvent
    /**
     * enabled is the only value this event carries; the receiver gets it with the event.
     */
    data class ToggleNotifications(val enabled: Boolean) : UserProfileEvent
    data object BlockUser : UserProfileEvent
    data object ConfirmBlockUser : UserProfileEvent
    data object DismissBlockUser : UserProfileEvent
    data object UnblockUser : UserProfileEvent
    data object ReportUser : UserProfileEvent
    /**
     * alsoBlock travels with the report confirmation, so one event carries both the report and the
     * block choice.
     */
    data class ConfirmReportUser(val alsoBlock: Boolean) : UserProfileEvent
    data object DismissReportUser : UserProfileEvent
    data object DeleteChat : UserProfileEvent
    data object ConfirmDeleteChat : UserProfileEvent
    data object DismissDeleteChat : UserProfileEvent
    data object ConfirmCall : UserProfileEvent
    data object DismissCall : UserProfileEvent
}
