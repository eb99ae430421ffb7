/*
 * Renders the trailing column of an archived chat row from a single ArchivedChatUiState passed in
 * at construction. Callers build one instance per state and call it inside composition. The date
 * line is always shown, while the unread badge depends only on unreadCount.
 */
package view.archivedChats

import app.time.PersianFormat
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import view.component.CustomTexts.customStringText
import app.compose.providers.Dimens

/**
 * Column of an archived chat item showing the last update date and,
 * when there are unread messages, a badge with their count (capped at "+99").
 */
class ArchivedChatViewItem(
    private val uiState: ArchivedChatUiState,
) {

    @Composable
    operator fun invoke() {
        // Both children are centred horizontally and separated by the theme's Dimens.spacing gap.
        Column(
            verticalArrangement = Arrangement.spacedBy(Dimens.spacing),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // The date is dimmed to 60% of the onSurface colour and limited to one line so it
            // stays compact beside the badge.
            customStringText(
                text = PersianFormat.formatRelative(uiState.updatedAt),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = MaterialTheme.typography.labelSmall,
            )
            // A count of zero or below shows no badge at all. For example, 0 shows nothing, 7
            // shows "7", 99 shows "99" and 150 shows "+99".
            if(uiState.unreadCount > 0) {
                Box(contentAlignment = Alignment.Center) {
                    // Modifier order matters here: size fixes a 15dp square, clip makes it a
                    // circle, and background then fills only that circle in the primary colour.
                    // wrapContentHeight centres the 10sp white text vertically inside the fixed
                    // height.
                    customStringText(
                        text = if(uiState.unreadCount > 99) "+99" else uiState.unreadCount.toString(),
                        modifier = Modifier
                            .size(15.dp)
                            .clip(CircleShape)
                            .background(MaterialTheme.colorScheme.primary)
                            .wrapContentHeight(Alignment.CenterVertically),
                        color = Color.White,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodySmall.copy(fontSize = 10.sp)
                    )
                }
            }
        }
    }
}
