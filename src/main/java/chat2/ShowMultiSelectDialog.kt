/*
 * Event carrying a message, its window-space anchor rectangle and an own-message flag.
 */
package chat2

import androidx.compose.ui.geometry.Rect
import dataModel.Message

internal data class ShowMultiSelectDialog(
    val message: Message,
    val anchorBoundsInWindow: Rect,
    val isOwnMessage: Boolean,
) : ChatEvent
