/*
 * Chat action asking to resume playback of one voice message.
 */
package app.groupchat

data class ZalveRioResume(val messageId: String) : GroupChatEvent
