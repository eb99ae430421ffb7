/*
 * Names the privacy screen's inputs as one sealed interface, so handlers can match on them
 * exhaustively. Most settings follow the same three steps: a Clicked event opens a chooser, a
 * Selected event carries the choice as a String, and a Dismiss event closes it without a value.
 * The two-step events follow the same pattern for the password dialog and the disable dialog.
 */
package view.privacy

/**
 * What the privacy screen reports through onEvent: row taps, the values picked in its sheets and
 * dialogs, and their dismissals.
 */
sealed interface PrivacyEvent {
    data object NavigateBack : PrivacyEvent
    data object OnProfilePhotoVisibilityClicked : PrivacyEvent
    data object OnBioVisibilityClicked : PrivacyEvent
    data object OnLastSeenVisibilityClicked : PrivacyEvent
    data object OnPhoneNumberVisibilityClicked : PrivacyEvent
    data object OnCallVisibilityClicked : PrivacyEvent
    data object OnTwoStepVerificationClicked : PrivacyEvent
    /**
     * Carries a Boolean, unlike OnPhoneNumberVisibilitySelected, which carries a String choice for
     * the same setting.
     */
    data class TogglePhoneVisibility(val visible: Boolean) : PrivacyEvent
    data class OnProfilePhotoVisibilitySelected(val visibility: String) : PrivacyEvent
    data class OnBioVisibilitySelected(val visibility: String) : PrivacyEvent
    data class OnLastSeenVisibilitySelected(val visibility: String) : PrivacyEvent
    data class OnCallVisibilitySelected(val visibility: String) : PrivacyEvent
    data class OnPhoneNumberVisibilitySelected(val visibility: String) : PrivacyEvent
    data object DismissProfilePhotoVisibilityDialog : PrivacyEvent
    data object DismissBioVisibilityDialog : PrivacyEvent
    data object DismissLastSeenVisibilityDialog : PrivacyEvent
    data object DismissCallVisibilityDialog : PrivacyEvent
    data object DismissPhoneNumberVisibilityDialog : PrivacyEvent
    data object DismissTwoStepVerificationSetup : PrivacyEvent
    data object DismissDisableTwoStepDialog : PrivacyEvent
    data object ConfirmDisableTwoStepVerification : PrivacyEvent
    data object OnChangeTwoStepPasswordClicked : PrivacyEvent
    /**
     * Sent for each edit. ConfirmTwoStepPassword carries no value, so whatever receives these
     * events must keep the last password it got from here.
     */
    data class OnTwoStepPasswordChanged(val password: String) : PrivacyEvent
    data object ConfirmTwoStepPassword : PrivacyEvent
    data object DismissTwoStepPasswordDialog : PrivacyEvent
}
