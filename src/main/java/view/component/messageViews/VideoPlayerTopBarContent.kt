/*
 * Draws a video player's top bar as one row: a back button, a title and dimmed subtitle, a reply
 * button and an overflow menu. Actions leave through onNavigateBack or onAction, and the menu is
 * handed controlsVisible's current value along with a setter for it.
 */
package view.component.messageViews

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Reply
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import chat2.OnReplayTheMessage
import dataModel.Message
import view.component.CustomWeightedText

@Composable
fun AnimatedVisibilityScope.VideoPlayerTopBarContent(
    onNavigateBack: () -> Unit,
    message: Message,
    currentUserId: String,
    title: String,
    subtitle: String,
    onAction: (RowIntent) -> Unit,
    controlsVisible: MutableState<Boolean>
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Back Button
        IconButton(onClick = onNavigateBack) {
            Icon(
                imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
                contentDescription = "Back"
            )
        }

        // Title and Subtitle
        Column(
            modifier = Modifier.weight(1f)
        ) {
            // Title and subtitle share the space left over by the fixed-size buttons, since their
            // Column carries weight(1f).
            CustomWeightedText(
                text = title, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold
            )
            CustomWeightedText(
                text = subtitle, color = Color.White.copy(alpha = 0.7f), fontSize = 12.sp
            )
        }

        // Keyed on onAction and message, so the same click lambda is reused until either changes; it
        // dispatches the current message as a reply intent.
        IconButton(onClick = remember(onAction, message) { { onAction(OnReplayTheMessage(message)) } }) {
            Icon(
                imageVector = Icons.Rounded.Reply, contentDescription = "Reply"
            )
        }
        // The setter lambda is remembered with no keys, so it keeps writing to the controlsVisible
        // captured on first composition even if a different state object arrives later; the
        // boolean after message is true only when the current user sent it.
        videoPlayerOverflowMenu(controlsVisible.value, remember { { visible: Boolean -> controlsVisible.value = visible } },
            message, message.senderId == currentUserId,onAction)
    }
}
