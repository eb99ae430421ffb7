/*
 * App event carrying the new text typed into chat search.
 */
package app.chat

import view.AppEvent

data class OnChatSearchQueryChanged(
    val query: String
): AppEvent
