/*
 * Chat action to play a voice message from the given file path.
 */
package app.groupchat

data class ZalveRioPlay(val messageId: String, val filePath: String) : GroupChatEvent
