package view.privacy

/** The two-step PIN action waiting for the PIN to be verified ([PrivacyState.verifyPinIntent]). */
enum class ChatAction {
    TurnOff,
    ChangePin,
}
