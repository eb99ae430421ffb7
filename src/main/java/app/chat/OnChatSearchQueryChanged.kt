/*
 * App event carrying the new text typed into chat search.
 */
package app.chat

data class OnChatSearchQueryChanged(
    val query: String
): AppEvent
