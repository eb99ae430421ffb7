/*
 * Gives the unlock button label in two fixed styles, enabled and disabled, as composables invoked
 * inside the button's RowScope. Both show the same unlockButton text in SemiBold titleSmall. Only
 * the color differs, so the caller picks one based on the button's state.
 */
package view.chatlock

import app.chat.resources.ChatLockStrings
import org.jetbrains.compose.resources.stringResource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import view.component.CustomTexts.customStringText

internal fun interface SecretCodeButtonLambda {
    @Composable
    fun RowScope.invoke()

    companion object {
        val enabled: SecretCodeButtonLambda = SecretCodeButtonLambda {
            customStringText(
                text = stringResource(ChatLockStrings.unlockButton.value),
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleSmall,
            )
        }

        // Uses onSurface at 35% opacity where enabled uses primary; this value only changes the
        // label's color.
        val disabled: SecretCodeButtonLambda = SecretCodeButtonLambda {
            customStringText(
                text = stringResource(ChatLockStrings.unlockButton.value),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.35f),
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleSmall,
            )
        }
    }
}
