/*
 * Chat event carrying the text of a hashtag the user tapped in a message.
 */
package app.chat

data class OnHashtagClick(val hashtag: String) : ChatEvent
