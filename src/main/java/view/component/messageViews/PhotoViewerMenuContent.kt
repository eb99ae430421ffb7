/*
 * Builds the photo viewer's dropdown menu rows inside a column. Every row gets a
 * MenuActionCallback that holds both action lambdas plus a fixed index from 0 to 6, and each row
 * takes its text and icon from ComposableSingletons2. Indices 2 to 4 appear only for messages with
 * attachments. A divider comes before index 5, and index 6 is dropped when hideLastAction is true.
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

@Composable
fun ColumnScope.PhotoViewerMenuContent(
  onFirstAction: (Any?) -> Unit,
  onSecondAction: (Any?) -> Unit,
  message: Message,
  hideLastAction: Boolean,
) {
  DropdownMenuItem(
    text = ComposableSingletons2.firstItemText,
    onClick = remember(onFirstAction, onSecondAction) {
      // All rows share the same two lambdas, so the index is the only thing that tells one row's
      // callback from another's. Keying remember on both lambdas rebuilds the callback only when
      // one of them changes.
      MenuActionCallback(onFirstAction, onSecondAction, 0)
    },
    leadingIcon = ComposableSingletons2.firstItemIcon,
  )
  DropdownMenuItem(
    text = ComposableSingletons2.secondItemText,
    onClick = remember(onFirstAction, onSecondAction) {
      MenuActionCallback(onFirstAction, onSecondAction, 1)
    },
    leadingIcon = ComposableSingletons2.secondItemIcon,
  )
  // Attachment actions are only offered when the message has attachments
  if (message.attachments.isNotEmpty()) {
    DropdownMenuItem(
      text = ComposableSingletons2.thirdItemText,
      onClick = remember(onFirstAction, onSecondAction) {
        MenuActionCallback(onFirstAction, onSecondAction, 2)
      },
      leadingIcon = ComposableSingletons2.thirdItemIcon,
    )
    DropdownMenuItem(
      text = ComposableSingletons2.fourthItemText,
      onClick = remember(onFirstAction, onSecondAction) {
        MenuActionCallback(onFirstAction, onSecondAction, 3)
      },
      leadingIcon = ComposableSingletons2.fourthItemIcon,
    )
    DropdownMenuItem(
      text = ComposableSingletons2.fifthItemText,
      onClick = remember(onFirstAction, onSecondAction) {
        MenuActionCallback(onFirstAction, onSecondAction, 4)
      },
      leadingIcon = ComposableSingletons2.fifthItemIcon,
    )
  }
  // The divider is drawn whether or not the attachment rows are shown.
  HorizontalDivider(
    modifier = Modifier.padding(vertical = 4.dp),
  )
  DropdownMenuItem(
    text = ComposableSingletons2.sixthItemText,
    onClick = remember(onFirstAction, onSecondAction) {
      MenuActionCallback(onFirstAction, onSecondAction, 5)
    },
    leadingIcon = ComposableSingletons2.sixthItemIcon,
  )
  // Hiding this row leaves indices 0 to 5 unchanged, so a row's index never shifts with what else
  // is visible.
  if (!hideLastAction) {
    DropdownMenuItem(
      text = ComposableSingletons2.seventhItemText,
      onClick = remember(onFirstAction, onSecondAction) {
        MenuActionCallback(onFirstAction, onSecondAction, 6)
      },
      leadingIcon = ComposableSingletons2.seventhItemIcon,
    )
  }
}
