/*
 * Renders the trailing part of a chat list row: an optional leading icon, then a column with the
 * localized timestamp above either an unread badge or a delivery receipt icon. The badge takes
 * precedence, so the receipt appears only when there are no unread messages, the message is
 * outgoing and its status is sent, delivered or read. Sizes and spacing come from Dimens, and
 * colors come from the Material theme.
 */
package view

import view.component.CustomWeightedText
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.resources3.DebugKeys
import app.chat.status.MessageStatus
import app.time.format.formatChatListTimestampLocalized
import app.time.format.getColor
import app.time.format.getIconResource
import org.jetbrains.compose.resources.painterResource
import app.compose.providers.Dimens

@Composable
fun ChatViewItem(item: ChatItem) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the icon depends on showIcon; the timestamp column is drawn either way.
        if (item.showIcon) {
            Icon(
                painter = painterResource(DebugKeys.keyTwenty),
                contentDescription = null,
                modifier = Modifier
                    .padding(Dimens.iconPadding)
                    .size(Dimens.iconSize),
                tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.75f)
            )
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(Dimens.spacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The timestamp is limited to one line, so long localized text cannot push the badge
            // or receipt further down.
            CustomWeightedText(
                text = formatChatListTimestampLocalized(item.timestamp),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = MaterialTheme.typography.labelSmall
            )

            // Show badge for unread count, or receipt icon for outgoing messages
            if (item.unreadCount > 0) {
                // Counts above 99 are capped in the text: 5 shows "5" and 150 shows "+99".
                val badgeText = if (item.unreadCount > 99) "+99" else item.unreadCount.toString()
                // The badge diameter switches to the large size from 99 upward, so 98 uses the
                // small circle and 150 uses the large one.
                val size = if (item.unreadCount < 99) {
                    Dimens.badgeSizeSmall
                } else {
                    Dimens.badgeSizeLarge
                }
                Box(
                    contentAlignment = Alignment.Center
                ) {
                    // The size is fixed before clipping, so the primary background fills a circle
                    // of that diameter, and wrapContentHeight centers the text vertically inside
                    // it.
                    CustomWeightedText(
                        text = badgeText,
                        modifier = Modifier
                            .size(size)
                            .clip(CircleShape)
                            .background(MaterialTheme.colorScheme.primary)
                            .wrapContentHeight(),
                        color = Color.White,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodySmall.copy(
                            fontSize = 10.sp
                        )
                    )
                }
            } else if (!item.isIncoming && item.status in listOf(
                    MessageStatus.SENT,
                    MessageStatus.READ,
                    MessageStatus.DELIVERED
                )
            ) {
                // Show receipt icon next to date for outgoing messages with receipt status
                Box(
                    contentAlignment = Alignment.Center
                ) {
                    // The membership test above is false for null, so the non-null assertion
                    // cannot fail on this branch.
                    val status = item.status!!
                    // Both the icon and its tint come from the status, so each receipt state has
                    // its own look.
                    Icon(
                        painter = painterResource(status.getIconResource()),
                        contentDescription = null,
                        modifier = Modifier.size(Dimens.statusIconSize),
                        tint = status.getColor()
                    )
                }
            }
        }
    }
}
