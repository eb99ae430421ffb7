/*
 * App event asking to resend the message with this id.
 */
package app.chat

import view.AppEvent

data class OnRetryFailedSend (val messageId: String): AppEvent {
}
