/*
 * Chat event carrying the id of the message it targets.
 */
package app.chat4

data class ZalveRioChangeSpeed(val messageId: String) : ChatEvent
