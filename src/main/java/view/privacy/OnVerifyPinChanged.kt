package view.privacy

/** Emitted when the PIN entered for verification changes. */
data class OnVerifyPinChanged(
    val pin: String,
) : PinChangeEvent
