/*
 * Long-press action on a message, carrying its window bounds and an ownership flag.
 */
package app.groupchat

import androidx.compose.ui.geometry.Rect
import dataModel.Message

data class OnMessageLongPress(
        val message: Message,
        val anchorBoundsInWindow: Rect,
        val isOwnMessage: Boolean
) : GroupChatEvent
