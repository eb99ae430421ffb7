/*
 * Chat action asking to pause playback of the identified voice message.
 */
package app.groupchat

data class ZalveRioPause(val messageId: String) : GroupChatEvent
