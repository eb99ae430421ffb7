/*
 * Holds a message, its bounds in window coordinates, and an own-message flag.
 */
package view.component.messageViews

import androidx.compose.ui.geometry.Rect
import dataModel.Message

data class MessageOptionsTarget(
    val message: Message,
    val boundsInWindow: Rect,
    val isOwnMessage: Boolean
)
