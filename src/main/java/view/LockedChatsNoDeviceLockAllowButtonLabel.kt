/*
 * Draws the allow button's label inside a Row, using the localized allow string in the theme's
 * primary color at semibold weight.
 */
package view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.core.AppUtils
import view.component.CustomTexts

internal object LockedChatsNoDeviceLockAllowButtonLabel {
    @Composable
    operator fun RowScope.invoke() {
        CustomTexts.customStringText(
            stringResource(AppUtils.allowButtonLabel),
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
