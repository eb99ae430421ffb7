/*
 * The message a long press picked, with whether it is pinned and where it sits, for the message actions sheet.
 */
package view.message

import androidx.compose.ui.geometry.Rect
import dataModel.Message

data class SelectedMessage(
    val message: Message,
    val isPinned: Boolean = false,
    // Where the long-pressed message sits in the window
    val bounds: Rect? = null,
)
