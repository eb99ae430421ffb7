/*
 * Holds three fixed composable text blocks for the chat lock dialog: a message for when no device
 * lock exists, the unlock prompt, and an error line. Each is a ChatLockDialogLambdas instance
 * built once in the companion, so callers pass a stable value and invoke it during composition.
 */
package view.chatlock

import app.chat.resources.ChatLockStrings
import org.jetbrains.compose.resources.stringResource
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import view.component.CustomTexts.customStringText

internal fun interface ChatLockDialogLambdas {
    @Composable
    operator fun invoke()

    companion object {
        // Dimmed to 75% opacity of onSurface, while the unlock prompt keeps the default text
        // color.
        val noDeviceLockBody: ChatLockDialogLambdas = ChatLockDialogLambdas {
            customStringText(
                text = stringResource(ChatLockStrings.noDeviceLockMessage.value),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.75f),
                style = MaterialTheme.typography.bodyMedium,
            )
        }

        val unlockBodyText: ChatLockDialogLambdas = ChatLockDialogLambdas {
            customStringText(
                text = stringResource(ChatLockStrings.unlockMessage.value),
                style = MaterialTheme.typography.bodyMedium,
            )
        }

        // Uses the theme's error color and the smaller bodySmall style.
        val errorText: ChatLockDialogLambdas = ChatLockDialogLambdas {
            customStringText(
                text = stringResource(ChatLockStrings.unlockError.value),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
