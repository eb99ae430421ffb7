/*
 * App event to scroll to a message, optionally to one attachment.
 */
package app.chat


data class OnScrollToMessage (val messageId: String, val attachmentId: String?): ChatEvent {
}
