/*
 * Builds a dropdown of three to six menu entries for a message, each wired to an
 * ActionMenuCallback holding both callbacks and its own code from 8 to 13. Two entries appear only
 * when the message has attachments, one only when isExcluded is false, and a divider sits between
 * the first entries and the last. For example, a message without attachments with isExcluded true
 * shows only codes 8, 9 and 12.
 */
package view.component.messageViews

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dataModel.Message
import view.callDetail.ActionMenuCallback
import view.component.otherViews.DividerViews

@Composable
fun ColumnScope.VideoPlayerMenuContent(
    onAction: (Message) -> Unit,
    onLongClick: (Message) -> Unit,
    message: Message,
    isExcluded: Boolean
) {
    // Keyed only on the two callbacks, so each entry keeps the same click object across
    // recompositions; message and isExcluded only decide which entries appear.
    val onClickA = remember(onAction, onLongClick) { ActionMenuCallback(onAction, onLongClick, 8) }
    DropdownMenuItem(
        text = ComposableSingletons2.firstItemText,
        onClick = onClickA,
        leadingIcon = ComposableSingletons2.firstItemIcon
    )
    val onClickA2 = remember(onAction, onLongClick) { ActionMenuCallback(onAction, onLongClick, 9) }
    DropdownMenuItem(
        text = ComposableSingletons2.secondItemText,
        onClick = onClickA2,
        leadingIcon = ComposableSingletons2.secondItemIcon
    )
    // Attachment-only entries
    if (message.attachments.isNotEmpty()) {
        // These remembered callbacks live inside the branch, so they are dropped when the message
        // has no attachments and created anew when the branch is composed again.
        val onClickA3 = remember(onAction, onLongClick) { ActionMenuCallback(onAction, onLongClick, 10) }
        DropdownMenuItem(
            text = ComposableSingletons2.thirdItemText,
            onClick = onClickA3,
            leadingIcon = ComposableSingletons2.thirdItemIcon
        )
        val onClickA4 = remember(onAction, onLongClick) { ActionMenuCallback(onAction, onLongClick, 11) }
        DropdownMenuItem(
            text = ComposableSingletons2.fourthItemText,
            onClick = onClickA4,
            leadingIcon = ComposableSingletons2.fourthItemIcon
        )
    }
    DividerViews(
        modifier = Modifier.padding(vertical = 4.dp)
    )
    val onClickA5 = remember(onAction, onLongClick) { ActionMenuCallback(onAction, onLongClick, 12) }
    DropdownMenuItem(
        text = ComposableSingletons2.fifthItemText,
        onClick = onClickA5,
        leadingIcon = ComposableSingletons2.fifthItemIcon
    )
    // Only a message that is not excluded gets the entry with code 13.
    if (!isExcluded) {
        val onClickA6 =
            remember(onAction, onLongClick) { ActionMenuCallback(onAction, onLongClick, 13) }
        DropdownMenuItem(
            text = ComposableSingletons2.sixthItemText,
            onClick = onClickA6,
            leadingIcon = ComposableSingletons2.sixthItemIcon
        )
    }
}
