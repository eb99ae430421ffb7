/*
 * Renders the invite sheet's two button labels as bodyMedium text in the theme's primary color;
 * the functions differ only in which ChatLockStrings entry they resolve.
 */
package view.newChat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import app.chat.resources.ChatLockStrings
import app.core.AppUtils
import view.component.CustomTexts.customStringText

@Composable
@NonRestartableComposable
private fun RowScope.ButtonLabelComposable() {
    // The entry's value is resolved through AppUtils.stringResource before customStringText draws
    // it.
    AppUtils.stringResource(ChatLockStrings.inviteSheetSecondButtonLabel.value).customStringText(
        style = MaterialTheme.typography.bodyMedium,
        color = MaterialTheme.colorScheme.primary,
    )
}

@Composable
@NonRestartableComposable
private fun RowScope.FirstButtonLabelComposable() {
    // Styling matches ButtonLabelComposable so both labels look alike.
    AppUtils.stringResource(ChatLockStrings.inviteSheetFirstButtonLabel.value).customStringText(
        style = MaterialTheme.typography.bodyMedium,
        color = MaterialTheme.colorScheme.primary,
    )
}
