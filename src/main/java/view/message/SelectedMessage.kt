/*
 * The message a long press picked, with whether it is pinned, for the message actions sheet.
 */
package view.message

import dataModel.Message

data class SelectedMessage(
    val message: Message,
    val isPinned: Boolean = false,
)
