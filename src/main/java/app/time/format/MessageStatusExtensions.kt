package app.time.format

import app.chat.status.MessageStatus
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import app.theme2.LocalAppColors
import login.resources.DrawableResources
import org.jetbrains.compose.resources.DrawableResource
import androidx.compose.ui.graphics.Color

@Composable
fun MessageStatus.getColor(): Color {
    // Each when has no else branch, so adding a MessageStatus value fails compilation until every
    // mapping handles it.
    return when (this) {
        MessageStatus.SENDING,
        MessageStatus.SENT,
        MessageStatus.DELIVERED,
        MessageStatus.PENDING -> MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)

        MessageStatus.READ -> MaterialTheme.colorScheme.primary
        MessageStatus.FAILED,
        MessageStatus.NOT_DELIVERED -> MaterialTheme.colorScheme.error
    }
}

@Composable
fun MessageStatus.getColorOnBubble(): Color {
    // Variant used on a message bubble; unlike getColor, in-progress statuses are plain white.
    return when (this) {
        MessageStatus.SENDING,
        MessageStatus.PENDING,
        MessageStatus.SENT,
        MessageStatus.DELIVERED -> Color.White
        MessageStatus.READ -> LocalAppColors.current.messageReadTick
        MessageStatus.FAILED,
        MessageStatus.NOT_DELIVERED -> MaterialTheme.colorScheme.errorContainer
    }
}

@Composable
fun MessageStatus.getIconResource(): DrawableResource {
    return when (this) {
        MessageStatus.SENDING,
        MessageStatus.PENDING -> DrawableResources.access_time.value
        MessageStatus.SENT -> DrawableResources.check.value
        // DELIVERED and READ share one icon, so only the color from getColor or getColorOnBubble
        // tells them apart.
        MessageStatus.DELIVERED,
        MessageStatus.READ -> DrawableResources.check_circle2.value
        MessageStatus.FAILED,
        MessageStatus.NOT_DELIVERED -> DrawableResources.error.value
    }
}
