/*
 * Adds media entries to a lazy grid, one MediaGridRow per list element, and appends a full-width
 * loading spinner while the next page is being fetched. Each item's selected flag is looked up in
 * the selections map, and a tap passes the item to the content callback.
 */
package view.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class LazyGridItemsContent(
    val items: List<Any>,
    val isLoadingMore: Boolean,
    val selections: Map<Any, Boolean>,
    val isSelectionMode: Boolean,
    val isEnabled: Boolean,
    val content: (Any) -> Unit
) : LazyGridScope.() -> Unit {
    override fun invoke(scope: LazyGridScope) {
        scope.itemsIndexed(
            items = items,
            key = { index, item -> "$index:${item.hashCode()}" },
            contentType = { _, item -> item::class }
        ) { _, item ->
            MediaGridRow(
                media = item,
                isSelected = selections[item] ?: false,
                isSelectionMode = isSelectionMode,
                isEnabled = isEnabled,
                onClick = { content(item) }
            )
        }

        // Trailing progress row while the next page loads
        if (isLoadingMore && items.isNotEmpty()) {
            scope.item(
                key = "loading_more",
                span = { GridItemSpan(maxLineSpan) },
                content = {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(32.dp)
                        )
                    }
                }
            )
        }
    }
}
