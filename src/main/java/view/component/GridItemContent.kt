/*
 * Renders one grid cell by index: it takes that media item, looks up its selected position by
 * mediaId, and passes a remembered click handler to the thumbnail.
 */
package view.component

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.media5.RecentMediaItem

internal class GridItemContent constructor(
    private val items: List<RecentMediaItem>,
    private val indexById: Map<Long, Int>,
    private val selectable: Boolean,
    private val highlighted: Boolean,
    private val onItemClick: (RecentMediaItem) -> Unit,
) {
    @Composable
    fun LazyGridItemScope.invoke(index: Int) {
        val item = items[index]
        // Null when the item's mediaId is absent from indexById.
        val selectedPosition = indexById[item.mediaId]
        val onClick = remember(onItemClick, item) {
            { onItemClick(item) }
        }
        RecentMediaThumbnail(item, selectedPosition, selectable, highlighted, onClick)
    }
}
