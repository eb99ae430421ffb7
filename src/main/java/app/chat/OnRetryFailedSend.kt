/*
 * Chat event asking to resend the message with this id.
 */
package app.chat

data class OnRetryFailedSend (val messageId: String): ChatEvent {
}
