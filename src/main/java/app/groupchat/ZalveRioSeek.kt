/*
 * Chat action asking to seek a voice message to the given progress value.
 */
package app.groupchat

data class ZalveRioSeek(val messageId: String, val progress: Float) : GroupChatEvent
