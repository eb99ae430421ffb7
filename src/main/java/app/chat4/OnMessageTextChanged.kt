/*
 * ChatEvent that carries the new message input text as a plain string.
 */
package app.chat4

data class OnMessageTextChanged(
    val text: String
) : ChatEvent
