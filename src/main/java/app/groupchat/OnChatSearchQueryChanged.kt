/*
 * Chat action carrying the updated chat search query string.
 */
package app.groupchat

data class OnChatSearchQueryChanged(
        val query: String
) : GroupChatEvent
