/*
 * Maps each message status to a tick colour for plain surfaces, a tick colour for inside a bubble,
 * and an icon. No when here has an else branch, so a new status does not compile until all three
 * handle it.
 */
package app.time.format

import app.chat.status.MessageStatus
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import app.resources2.StringResourceKeys
import app.theme.getMessageReadTick
import org.jetbrains.compose.resources.DrawableResource
import androidx.compose.ui.graphics.Color

/**
 * READ is shown in primary, both failure statuses in error, and the other five in onSurface at 60%
 * alpha.
 */
@Composable
fun MessageStatus.getColor(): Color {
    return when (this) {
        MessageStatus.SENDING,
        MessageStatus.SENT,
        MessageStatus.DELIVERED,
        MessageStatus.DELETED,
        MessageStatus.PENDING -> MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)

        MessageStatus.READ -> MaterialTheme.colorScheme.primary
        MessageStatus.FAILED,
        MessageStatus.DECRYPTION_FAILED -> MaterialTheme.colorScheme.error
    }
}

/**
 * Inside a bubble, unread statuses are plain white, READ takes the theme's read-tick colour, and
 * failures use errorContainer.
 */
@Composable
fun MessageStatus.getColorOnBubble(): Color {
    return when (this) {
        MessageStatus.SENDING,
        MessageStatus.PENDING,
        MessageStatus.SENT,
        MessageStatus.DELETED,
        MessageStatus.DELIVERED -> Color.White
        MessageStatus.READ -> MaterialTheme.colorScheme.getMessageReadTick()
        MessageStatus.FAILED,
        MessageStatus.DECRYPTION_FAILED -> MaterialTheme.colorScheme.errorContainer
    }
}

/** The core UI's status art: waiting, single_check, double_check and failed. */
@Composable
fun MessageStatus.getIconResource(): DrawableResource {
    // Statuses share icons in pairs, so DELIVERED and READ differ only in colour. A delegate whose
    // value is not a DrawableResource throws ClassCastException when composed.
    return when (this) {
        MessageStatus.SENDING,
        MessageStatus.PENDING -> StringResourceKeys.`stringKey20$delegate`.value as DrawableResource
        MessageStatus.SENT,
        MessageStatus.DELETED -> StringResourceKeys.`stringKey15$delegate`.value as DrawableResource
        MessageStatus.DELIVERED,
        MessageStatus.READ -> StringResourceKeys.`stringKey23$delegate`.value as DrawableResource
        MessageStatus.FAILED,
        MessageStatus.DECRYPTION_FAILED -> StringResourceKeys.`stringKey24$delegate`.value as DrawableResource
    }
}
