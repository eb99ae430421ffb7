/*
 * Fills a lazy list from message sections keyed by date. Each section gets an optional header and
 * then one row per message. The row content and content types depend on the kind. Clicks on rows
 * reach the caller through onItemClick.
 */
package sharedmedia

import androidx.compose.foundation.lazy.LazyListScope
import app.chat2.LazyItemContent
import dataModel.Message
import view.privacy.ListGetLambda

// kind 0 builds the links tab, any other value the documents tab
internal class SharedMediaLazyContent(
    private val kind: Int,
    private val sections: Map<String, List<Message>>,
    private val onItemClick: (AuthenticationHandler) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Sections appear in the map's iteration order. An empty date key skips only the header,
        // and its messages are still listed.
        sections.forEach { (date, items) ->
            if (date.isNotEmpty()) scope.item { sharedMediaSectionHeader(date) }
            when (kind) {
                // The row count equals the section size, so an empty section adds no rows.
                0 -> scope.items(items.size, contentType = ListGetLambda(items, 4), itemContent = LazyItemContent(items, onItemClick, 2))
                else -> scope.items(items.size, contentType = ListGetLambda(items, 3), itemContent = LazyItemContent(items, onItemClick, 1))
            }
        }
    }
}
