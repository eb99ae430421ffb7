/*
 * Reducer that switches on hashtag search mode with a prepared list of message ids. When caseIndex is 0 it
 * updates a ChatState, and for any other index it applies the same update to a GroupChatState.
 */
package app.chat

import app.files.HashtagUtils
import app.groupchat.GroupChatState

class SearchQueryUpdater(
    private val query: String,
    private val items: List<String>,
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

                searchQuery = HashtagUtils.toHashtag(query),
                isSearchMode = true,
                searchMatchIds = items,
                searchMatchIndex = if (items.isEmpty()) 0 else initialIndex,
                isHashtagBrowseMode = true

            )

        }

        val groupState = result as GroupChatState
        return groupState.copy(

            searchQuery = HashtagUtils.toHashtag(query),
            isSearchMode = true,
            searchMatchIds = items,
            searchMatchIndex = if (items.isEmpty()) 0 else initialIndex,
            isHashtagBrowseMode = true

        )

    }

}
