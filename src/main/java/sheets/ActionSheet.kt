/*
 * Asks the user to confirm the action the video player holds pending (deleting the shown message).
 * Confirm runs onConfirm and closes; cancel runs onCancel; a tap outside closes it (onDismiss).
 * Nothing is drawn while visible is false.
 */
package sheets

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.chat.resources.ChatStringSupplier2
import app.chat.resources.GalleryAction
import app.chat.resources.StringKeys
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

@Composable
fun ActionSheet(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    visible: Boolean,
) {
    if (!visible) return
    AlertDialog(
        onDismissRequest = onDismiss,
        text = { Text(stringResource(ChatStringSupplier2(25).invoke() as StringResource)) },
        confirmButton = {
            TextButton(onClick = {
                onConfirm()
                onDismiss()
            }) {
                Text(stringResource(GalleryAction(12).invoke() as StringResource))
            }
        },
        dismissButton = {
            TextButton(onClick = onCancel) {
                Text(stringResource(StringKeys.cancel.value))
            }
        },
    )
}
