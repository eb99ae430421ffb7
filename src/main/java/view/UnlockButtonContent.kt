/*
 * Shows the unlock label in a row using titleSmall and semibold weight. The color depends on
 * enabled: primary when enabled, a faded onSurface when disabled.
 */
package view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.home.resources.ResourceKeys
import org.jetbrains.compose.resources.stringResource
import view.component.CustomTexts.customStringText

@Composable
fun RowScope.UnlockButtonContent(enabled: Boolean) {
    customStringText(
        stringResource(ResourceKeys.UNLOCK_BUTTON_LABEL_KEY),
        style = MaterialTheme.typography.titleSmall,
        fontWeight = FontWeight.SemiBold,
        color = if (enabled) {
            MaterialTheme.colorScheme.primary
        } else {
            MaterialTheme.colorScheme.onSurface.copy(alpha = 0.35f)
        }
    )
}
