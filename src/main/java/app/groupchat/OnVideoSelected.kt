/*
 * Chat action carrying one picked video URI and an optional caption.
 */
package app.groupchat

data class OnVideoSelected(val uri: String, val caption: String?) : GroupChatEvent
