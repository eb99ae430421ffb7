/*
 * Wraps a confirmation PIN string as one kind of PinChangeEvent.
 */
package view.privacy

internal data class OnConfirmPinChanged(
    val pin: String,
) : PinChangeEvent
