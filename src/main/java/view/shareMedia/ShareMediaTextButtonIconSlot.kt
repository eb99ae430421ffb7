/*
 * Called like a function through operator invoke, it renders a localized label in semibold weight,
 * colored with checkBadgeColor, inside the caller's row of a text button.
 */
package view.shareMedia

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.chat.resources.ChatLockStrings
import org.jetbrains.compose.resources.stringResource
import view.component.CustomTexts

internal object ShareMediaTextButtonIconSlot {
    @Composable
    operator fun invoke(scope: RowScope) {
        CustomTexts.customStringText(
            text = stringResource(ChatLockStrings.labelResource),
            color = checkBadgeColor,
            fontWeight = FontWeight.SemiBold
        )
    }
}
