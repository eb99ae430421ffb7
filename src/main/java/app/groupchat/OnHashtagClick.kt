/*
 * Chat action carrying the text of a hashtag the user tapped.
 */
package app.groupchat

data class OnHashtagClick(val hashtag: String) : GroupChatEvent
