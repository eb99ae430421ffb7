/*
 * Draws a label inside a Row from the errorButtonLabel resource, in the theme's error color at
 * semibold weight.
 */
package view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.home.resources.ResourceKeys
import view.component.CustomTexts

internal object LockedChatsNoDeviceLockErrorLabel {
    /**
     * Because it is a RowScope extension, it can only be invoked inside a Row-scoped content
     * lambda.
     */
    @Composable
    operator fun RowScope.invoke() {
        CustomTexts.customStringText(
            stringResource(ResourceKeys.errorButtonLabel.value),
            color = MaterialTheme.colorScheme.error,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
