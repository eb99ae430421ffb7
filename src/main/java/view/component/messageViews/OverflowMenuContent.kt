/*
 * Emits the entries of a message's overflow dropdown inside a ColumnScope. Each entry sends its
 * click through an ActionMenuCallback built from the same onCopy and onDismiss plus its own
 * integer code from 2 to 7. Each entry takes its text and icon from PhotoViewerPageLambdas. Two
 * entries appear only when the message has attachments, and one appears only when isOwnMessage is
 * false. Both conditions are read at composition, so the menu shows three to six entries.
 */
package view.component.messageViews

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dataModel.Message
import view.callDetail.ActionMenuCallback

class OverflowMenuContent(
    private val onCopy: (Message) -> Unit,
    private val onDismiss: (Boolean) -> Unit,
    private val message: Message,
    private val isOwnMessage: Boolean
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        DropdownMenuItem(
            text = PhotoViewerPageLambdas.firstItemText,
            onClick = remember(onCopy, onDismiss) {
                ActionMenuCallback(
                    onCopy = onCopy,
                    onDismiss = onDismiss,
                    2
                )
            },
            leadingIcon = PhotoViewerPageLambdas.firstItemIcon
        )

        DropdownMenuItem(
            text = PhotoViewerPageLambdas.secondItemText,
            onClick = remember(onCopy, onDismiss) {
                ActionMenuCallback(
                    onCopy = onCopy,
                    onDismiss = onDismiss,
                    3
                )
            },
            leadingIcon = PhotoViewerPageLambdas.secondItemIcon
        )

        // Only shown when the message has attachments
        if (message.attachments.isNotEmpty()) {
            // Because these entries sit inside a conditional, their remembered callbacks leave the
            // composition when attachments become empty and are built anew if attachments return.
            DropdownMenuItem(
                text = PhotoViewerPageLambdas.thirdItemText,
                onClick = remember(onCopy, onDismiss) {
                    ActionMenuCallback(
                        onCopy = onCopy,
                        onDismiss = onDismiss,
                        4
                    )
                },
                leadingIcon = PhotoViewerPageLambdas.thirdItemIcon
            )

            DropdownMenuItem(
                text = PhotoViewerPageLambdas.fourthItemText,
                onClick = remember(onCopy, onDismiss) {
                    ActionMenuCallback(
                        onCopy = onCopy,
                        onDismiss = onDismiss,
                        5
                    )
                },
                leadingIcon = PhotoViewerPageLambdas.fourthItemIcon
            )
        }

        // Divider
        HorizontalDivider(
            modifier = Modifier.padding(vertical = 4.dp)
        )

        DropdownMenuItem(
            text = PhotoViewerPageLambdas.fifthItemText,
            onClick = remember(onCopy, onDismiss) {
                ActionMenuCallback(
                    onCopy = onCopy,
                    onDismiss = onDismiss,
                    6
                )
            },
            leadingIcon = PhotoViewerPageLambdas.fifthItemIcon
        )

        // Example: an own message with one attachment shows codes 2, 3, 4, 5 and 6, while a
        // message from someone else with no attachments shows codes 2, 3, 6 and 7.
        if (!isOwnMessage) {
            DropdownMenuItem(
                text = PhotoViewerPageLambdas.sixthItemText,
                onClick = remember(onCopy, onDismiss) {
                    ActionMenuCallback(
                        onCopy = onCopy,
                        onDismiss = onDismiss,
                        7
                    )
                },
                leadingIcon = PhotoViewerPageLambdas.sixthItemIcon
            )
        }
    }
}
