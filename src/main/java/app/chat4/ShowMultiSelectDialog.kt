/*
 * MapLocation with the same message, window bounds and ownership fields as OnMessageLongPress.
 */
package app.chat4

import androidx.compose.ui.geometry.Rect
import dataModel.Message

data class ShowMultiSelectDialog(
    val message: Message,
    val anchorBoundsInWindow: Rect,
    val isOwnMessage: Boolean
) : MapLocation
