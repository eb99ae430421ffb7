/*
 * Asks to make the selected member a group admin (the group chat page's member sheet follow-up).
 */
package view.common

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.chat.resources.ChatLockStrings
import app.util.compat.getComposeStringResource
import resources.Res
import resources.cancel

/** ChatLockStrings.memberRoleLabel is the make_group_admin entry. */
@Composable
fun MakeAdminDialog(onConfirm: () -> Unit, onDismiss: () -> Unit, modifier: Modifier?) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text(getComposeStringResource(ChatLockStrings.memberRoleLabel)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(getComposeStringResource(Res.string.cancel)) } },
        modifier = modifier ?: Modifier,
    )
}
