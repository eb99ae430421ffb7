/*
 * Screen action opening a multi-select dialog anchored to a message's window-space bounds.
 */
package app.groupchat

import androidx.compose.ui.geometry.Rect
import dataModel.Message

data class ShowMultiSelectDialog(
    val message: Message,
    val anchorBoundsInWindow: Rect,
    val isOwnMessage: Boolean
) : GroupChatEffect
