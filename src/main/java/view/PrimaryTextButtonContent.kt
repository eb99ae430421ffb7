/*
 * Renders one semibold text label in the theme's primary colour, resolving its string resource
 * during composition so it follows the current resource environment.
 */
package view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import org.jetbrains.compose.resources.stringResource
import view.component.CustomTexts.customStringText

internal object PrimaryTextButtonContent {
    @Composable
    operator fun invoke(scope: RowScope) {
        customStringText(
            stringResource(d3.d_2.t()),
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.SemiBold
        )
    }
}
