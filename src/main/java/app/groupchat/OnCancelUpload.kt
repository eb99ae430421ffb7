/*
 * Chat action carrying the optional attachment and message ids of an upload to cancel.
 */
package app.groupchat

data class OnCancelUpload(val attachmentId: String?, val messageId: String?) : GroupChatEvent
