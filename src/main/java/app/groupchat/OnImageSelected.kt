/*
 * Chat action carrying a picked image URI and an optional caption.
 */
package app.groupchat

data class OnImageSelected(val uri: String, val caption: String?) : GroupChatEvent
