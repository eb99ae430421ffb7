package app.chat

import androidx.compose.ui.geometry.Rect
import dataModel.Message

/**
 * Requests the multi-select dialog for [message], anchored at [anchorBoundsInWindow].
 */
data class ShowMultiSelectDialog(
    val message: Message,
    val anchorBoundsInWindow: Rect,
    val isOwnMessage: Boolean,
) : UiEffect
