/*
 * Reducer that switches on search mode with a prepared list of message ids. When caseIndex is 0 it
 * updates a ChatState, and for any other index it applies the same update to a GroupChatState.
 */
package app.chat

import app.files.HashtagUtils
import app.groupchat.GroupChatState

class SearchQueryUpdater(
    private val query: String,
    private val items: ArrayList<Long>,
    private val initialIndex: Int,
    private val caseIndex: Int,
) : (Any?) -> Any? {

    override fun invoke(result: Any?): Any {

        if (caseIndex == 0) {

            val state = result as ChatState
            // Earlier results are cleared and the query is passed through HashtagUtils. The index
            // starts at initialIndex, or at 0 when items is empty, so no matches always gives
            // index 0.
            return state.copy(

                searchResults = emptyList(),
                searchQuery = HashtagUtils.toHashtag(query),
                isSearchEnabled = true,
                activeMessageIds = items,
                currentResultIndex = if (items.isEmpty()) 0 else initialIndex,
                isSearchResultsVisible = true

            )

        }

        val groupState = result as GroupChatState
        return groupState.copy(

            searchResults = emptyList(),
            searchQuery = HashtagUtils.toHashtag(query),
            isSearchEnabled = true,
            activeMessageIds = items,
            currentResultIndex = if (items.isEmpty()) 0 else initialIndex,
            isSearchResultsVisible = true

        )

    }

}
