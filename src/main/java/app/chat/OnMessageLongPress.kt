/*
 * Event carrying a long-pressed message, its window-anchored rectangle and ownership flag.
 */
package app.chat

import androidx.compose.ui.geometry.Rect
import dataModel.Message

data class OnMessageLongPress(
    val message: Message,
    val anchorBoundsInWindow: Rect,
    val isOwnMessage: Boolean
) : ChatEvent
