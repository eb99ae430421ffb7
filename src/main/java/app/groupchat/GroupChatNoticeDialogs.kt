/*
 * Two plain dialogs of the group chat page: the call permission was denied (its text comes from
 * the state), and a notice the user closes with OK; this dialog has no text of its own and shows
 * only its button.
 */
package app.groupchat

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.util.compat.getComposeStringResource
import resources.Res
import resources.ok

/** OK and dismissing both report the dismissal; the dialog has no other action. */
@Composable
fun GroupChatCallPermissionDeniedDialog(text: String, onDismiss: () -> Unit, onAction: (String) -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(getComposeStringResource(Res.string.ok)) } },
        text = { Text(text) },
    )
}

@Composable
fun GroupChatNoticeDialog(onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(getComposeStringResource(Res.string.ok)) } },
    )
}
