/*
 * Draws a secondary text-button label in the theme's onSurfaceVariant color at medium weight. It
 * is a lower-emphasis counterpart to the white semi-bold UpdateButtonLabel and, like it, must be
 * invoked within a RowScope.
 */
package app.startup2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import view.component.CustomWeightedText

class UpdateTextButtonLabel(val label: j5.k) {
    @Composable
    operator fun RowScope.invoke() {
        val text = label.e as String
        val colorScheme = MaterialTheme.colorScheme
        val typography = MaterialTheme.typography
        CustomWeightedText(
            text = text,
            color = colorScheme.onSurfaceVariant,
            style = typography.labelLarge.copy(
                fontWeight = FontWeight.Medium
            )
        )
    }
}
