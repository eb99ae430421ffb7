/*
 * Chat action asking to change playback speed of one voice message.
 */
package app.groupchat

data class ZalveRioChangeSpeed(val messageId: String) : GroupChatEvent
