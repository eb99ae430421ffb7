/*
 * Adds one grid cell per message to the caller's lazy grid scope. When more pages remain, it also
 * adds a final loading cell that spans the whole row.
 */
package view.component

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import app.collect.Message
import ui.chatlists.FolderListCallbacks

internal fun LazyGridScope.ChatListGridContent(
    messages: List<Message>,
    hasMore: Boolean,
    userNames: Map<String, String>,
    isSelecting: Boolean,
    isLoading: Boolean,
    itemContent: (Message) -> Unit,
) {
    items(
        items = messages,
        key = FolderListCallbacks(1)
    ) { message ->
        CallList(message, userNames, isSelecting, isLoading, itemContent)
    }
    // An empty list gets no loading cell even when hasMore is true. maxLineSpan makes the cell
    // fill a full row whatever the column count.
    if (hasMore && messages.isNotEmpty()) {
        item(
            key = "loading_more",
            span = { GridItemSpan(maxLineSpan) },
            content = SingletonLambdas.loadingMoreContent
        )
    }
}
