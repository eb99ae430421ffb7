/*
 * Draws a button label by resolving AppPreferences.buttonLabel.value through
 * CompatHelpers.getComposeStringResource. It uses the on-surface-variant color and medium-weight
 * labelLarge text. As a RowScope extension it can only run inside row content, such as a
 * TextButton's.
 */
package view.appUpdate

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.profile.resources.AppPreferences
import app.util.compat.CompatHelpers
import view.component.CustomWeightedText

@Composable
fun RowScope.TextButtonContent() =
    CustomWeightedText(
        text = CompatHelpers.getComposeStringResource(AppPreferences.buttonLabel.value),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Medium),
    )
