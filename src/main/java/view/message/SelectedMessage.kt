/*
 * The message a long press picked, with whether it is pinned (or starred) and where it sits, for the message actions sheet.
 */
package view.message

import androidx.compose.ui.geometry.Rect
import dataModel.Message

data class SelectedMessage(
    val message: Message,
    val isPinned: Boolean = false,
    // Where the long-pressed message sits in the window
    val bounds: Rect? = null,
    // Whether it is starred: the group chat page's actions sheet shows it (nothing sets it yet).
    val isStarred: Boolean = false,
)
