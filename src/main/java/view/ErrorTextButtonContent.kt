/*
 * Renders one semibold text label in the theme's error colour, with its string resolved from a
 * resource key during composition, so the label follows the current resource environment.
 */
package view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.home.resources.ResourceKeys
import org.jetbrains.compose.resources.stringResource
import view.component.CustomTexts.customStringText

internal object ErrorTextButtonContent {
    @Composable
    operator fun invoke(scope: RowScope) {
        customStringText(
            stringResource(ResourceKeys.errorButtonLabel.value),
            color = MaterialTheme.colorScheme.error,
            fontWeight = FontWeight.SemiBold
        )
    }
}
