package view.privacy

/**
 * An action of the privacy screen's view model. The ones carrying a value are the top-level
 * On…Changed classes; the taps and dismissals without a value are the [PrivacyAction] objects.
 */
interface PinChangeEvent

sealed interface PrivacyAction : PinChangeEvent {
    data object BackClk : PrivacyAction
    data object OnlineOptionsDismissed : PrivacyAction
    data object ProfileOptionsDismissed : PrivacyAction
    data object SelectImageClk : PrivacyAction
    data object RefreshAvatar : PrivacyAction
    data object GroupsVisClk : PrivacyAction
    data object DismissGroupVisibilityDialog : PrivacyAction
    data object CallsVisClk : PrivacyAction
    data object DismissCallVisibilityDialog : PrivacyAction
    data object ProfileOptionClk : PrivacyAction
    data object StatusOptionClk : PrivacyAction
    data object TwoFactorAuthenticationClk : PrivacyAction
    data object DismissTwoStepSetupSheet : PrivacyAction
    data object DismissTwoStepOptionSheet : PrivacyAction
    data object OnTurnOffPinClk : PrivacyAction
    data object OnChangePinClk : PrivacyAction
    data object OnSetPinClk : PrivacyAction
    data object OnPinVerifyClk : PrivacyAction
    data object DismissVerifyPinDialog : PrivacyAction
}
