/*
 * One chat row: the avatar, the name over the last message, and a trailing slot (the unread
 * badge). A tap and a long press go to the caller; a selected row is tinted.
 */
package view.chatList

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.avatar.EntityAvatar

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ChatListItem(
    name: String,
    message: String,
    avatar: String?,
    modifier: Modifier,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    isSelected: Boolean,
    isSelectionMode: Boolean,
    receiverId: String?,
    chatId: String?,
    trailing: @Composable RowScope.() -> Unit,
) {
    // In selection mode a long press acts like a tap (it toggles the row).
    Row(
        modifier = modifier
            .then(if (isSelected) Modifier.background(MaterialTheme.colorScheme.primary.copy(alpha = 0.12f)) else Modifier)
            .combinedClickable(onClick = onClick, onLongClick = if (isSelectionMode) onClick else onLongClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        EntityAvatar(
            modifier = Modifier.size(48.dp),
            imageUrl = avatar,
            userId = receiverId,
            chatId = chatId,
        )
        Column(modifier = Modifier.weight(1f)) {
            Text(text = name, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(
                text = message,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        trailing()
    }
}
