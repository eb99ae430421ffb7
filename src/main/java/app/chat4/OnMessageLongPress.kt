/*
 * ChatEvent for a long-pressed message, with its window bounds and an ownership flag.
 */
package app.chat4

import androidx.compose.ui.geometry.Rect
import dataModel.Message

data class OnMessageLongPress(
    val message: Message,
    val anchorBoundsInWindow: Rect,
    val isOwnMessage: Boolean
) : ChatEvent
