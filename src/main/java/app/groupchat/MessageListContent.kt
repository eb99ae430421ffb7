/*
 * Adapts a list of items to lazy Compose layouts. When invoked with the receiver scope, it
 * registers one item per element of items, supplying key and content-type factories. It wraps
 * ListItemContent with itemContent as a composable lambda. The variant picks which scope the
 * argument is cast to and which factory arguments are used.
 */
package app.groupchat

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.internal.composableLambdaInstance
import app.lists.RowKeySelectors
import app.shared.KeySelectors
import app.view.mediapreview.LazyItemKeyFactory
import app.view.mediapreview.LazyItemTypeFactory

// Fills a LazyColumn (0), a LazyRow (1) or a LazyVerticalGrid (any other variant) with [items].
class MessageListContent(
    val variant: Int,
    val itemContent: (Any?) -> Any?,
    val items: List<Any?>
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // A scope of the wrong type for the variant makes the cast throw ClassCastException.
        when (variant) {
            0 -> {
                val scope = p1 as LazyListScope
                scope.items(
                    items.size,
                    key = LazyItemKeyFactory(5, KeySelectors(18), items),
                    contentType = LazyItemTypeFactory(items, 4),
                    itemContent = composableLambdaInstance(-1091073711, true, ListItemContent(items, itemContent, 0))
                )
            }

            1 -> {
                val scope = p1 as LazyListScope
                scope.items(
                    items.size,
                    key = LazyItemKeyFactory(7, RowKeySelectors(17), items),
                    contentType = LazyItemTypeFactory(items, 6),
                    itemContent = composableLambdaInstance(-632812321, true, ListItemContent(items, itemContent, 1))
                )
            }

            else -> {
                val scope = p1 as LazyGridScope
                // Grid items get no keys, so Compose identifies them by position, and with no span
                // each item takes one cell.
                scope.items(
                    items.size,
                    key = null,
                    span = null,
                    contentType = LazyItemTypeFactory(items, 22),
                    itemContent = composableLambdaInstance(699646206, true, ListItemContent(items, itemContent, 7))
                )
            }
        }
    }
}
