/*
 * Draws a fixed text-button label in the primary color, or in faded onSurface when the button is
 * disabled.
 */
package ui.chatlists

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import app.core.AppUtils
import view.component.CustomTexts

/** Text button label, dimmed when the button is disabled. */
@Composable
private fun RowScope.TextButtonLabel(enabled: Boolean) {
    // The label text always comes from buttonLabelResource. Alpha 0.38 on onSurface is the
    // Material 3 opacity for disabled content.
    CustomTexts.customStringText(
        AppUtils.stringResource(AppUtils.buttonLabelResource()),
        color = if (enabled) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f),
        style = MaterialTheme.typography.labelLarge,
    )
}
