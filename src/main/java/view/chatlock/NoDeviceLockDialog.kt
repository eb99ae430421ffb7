/*
 * Tells the user that a chat lock needs a device screen lock; its one button closes it.
 */
package view.chatlock

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.chat.resources.ChatLockStrings
import org.jetbrains.compose.resources.stringResource
import view.component.CustomTexts.customStringText

@Composable
fun NoDeviceLockDialog(onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { with(ChatLockButtonLambda.instance) { invoke() } } },
        // The body as ChatLockDialogLambdas.noDeviceLockBody draws it (that file lacks its unlock prompt string).
        text = {
            customStringText(
                text = stringResource(ChatLockStrings.noDeviceLockMessage.value),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.75f),
                style = MaterialTheme.typography.bodyMedium,
            )
        },
    )
}
