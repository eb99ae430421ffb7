/*
 * Chat action for a long press, with anchor bounds in window coordinates and an ownership flag.
 */
package chat2

import androidx.compose.ui.geometry.Rect
import dataModel.Message

data class OnMessageLongPress(
    val message: Message,
    val anchorBoundsInWindow: Rect,
    val isOwnMessage: Boolean,
) : ChatAction
