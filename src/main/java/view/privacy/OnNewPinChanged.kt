/*
 * Event carrying the new-PIN value as one kind of PinChangeEvent.
 */
package view.privacy

internal data class OnNewPinChanged(
    val pin: String,
) : PinChangeEvent
