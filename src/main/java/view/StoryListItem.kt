/*
 * Draws one row of a lazy list of chat items, picked by index from the list passed to the
 * constructor and wrapped in a column that animates item placement. Every row gets the same
 * selection set, id, selectable flag and click callbacks.
 */
package view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import view.component.otherViews.GradientDivider

/**
 * Composable list item that draws a divider above every item except the first.
 */
class StoryListItem(
    private val items: List<ChatItem>,
    private val selectedIds: Set<String>,
    private val selectable: Boolean,
    private val itemId: Long,
    private val onItemClick: (String) -> Unit,
    private val onItemLongClick: (String) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // index must lie within items' bounds, or the list lookup throws.
        val item = items[index]
        Column(
            modifier = Modifier.animateItem(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Index 0 gets no divider, so a list of three items shows two dividers, above rows 1
            // and 2.
            if (index > 0) {
                GradientDivider(color = MaterialTheme.colorScheme.outline, isVertical = false)
            }
            ChatViewItem(
                item = item,
                selectedIds = selectedIds,
                selectable = selectable,
                itemId = itemId,
                onItemClick = onItemClick,
                onItemLongClick = onItemLongClick,
                null,
            )
        }
    }
}
