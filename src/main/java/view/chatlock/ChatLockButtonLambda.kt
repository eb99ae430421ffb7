/*
 * Provides one fixed label for the no-device-lock button, as a composable that runs inside the
 * button's RowScope.
 */
package view.chatlock

import app.chat.resources.ChatLockStrings
import org.jetbrains.compose.resources.stringResource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import view.component.CustomTexts.customStringText

internal fun interface ChatLockButtonLambda {
    @Composable
    fun RowScope.invoke()

    companion object {
        // The text comes from noDeviceLockButton and is drawn in the primary color at SemiBold
        // weight.
        val instance: ChatLockButtonLambda = ChatLockButtonLambda {
            customStringText(
                text = stringResource(ChatLockStrings.noDeviceLockButton.value),
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}
