/*
 * Draws one row of a lazy list as an animated column that holds the ChatViewItem for items[index].
 * Every row except the first is preceded by a horizontal divider, so dividers only ever sit
 * between rows. The selection set, selection flag, content key and both click callbacks go
 * straight through to ChatViewItem.
 */
package view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ui.contacts.ChatListsSpacer

@Composable
internal fun LazyItemScope.CallListItemContent(
    index: Int,
    items: List<ConversationUiState>,
    selectedIds: Set<String>,
    selectionEnabled: Boolean,
    contentKey: Long,
    onClick: (ConversationUiState) -> Unit,
    onLongClick: (ConversationUiState) -> Unit,
) {
    // animateItem lets the row animate its placement when items are added, removed or reordered.
    Column(
        modifier = Modifier.animateItem(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (index > 0) {
            ChatListsSpacer.Divider(
                color = MaterialTheme.colorScheme.outline,
                isVertical = false
            )
        }
        // index must lie within items, or the lookup throws.
        ChatViewItem(
            chat = items[index],
            selectedIds = selectedIds,
            isSelectionMode = selectionEnabled,
            contentKey = contentKey,
            onClick = onClick,
            onLongClick = onLongClick
        )
    }
}
