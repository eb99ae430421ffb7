/*
 * Supplies the content for each cell of a lazy grid. It takes the item at the grid index, looks up
 * its position by id in indexByKey, and renders a DragStateSetter.ItemTile with the shared
 * selection and enabled flags.
 */
package view.component

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import model.MenuItem2

class GridItemsContent(
    private val items: List<MenuItem2>,
    private val indexByKey: Map<Long, Int>,
    private val isSelected: Boolean,
    private val isEnabled: Boolean,
    private val onItemClick: (MenuItem2) -> Unit,
) : @Composable LazyGridItemScope.(Int) -> Unit {
    @Composable
    override fun LazyGridItemScope.invoke(index: Int) {
        val item = items[index]
        // Null when the item's id is missing from indexByKey.
        val currentIndex = indexByKey[item.id]

        DragStateSetter.ItemTile(
            item = item,
            currentIndex = currentIndex,
            isSelected = isSelected,
            isEnabled = isEnabled,
            onItemClick = { onItemClick(item) },
        )
    }
}
