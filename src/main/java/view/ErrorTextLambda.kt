/*
 * Renders the error action label as semi-bold text in the theme's error colour. It is a RowScope
 * extension, so it can only be called within a Row's content.
 */
package view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import components.customResourceText
import org.jetbrains.compose.resources.stringResource
import app.home.resources.ResourceKeys

object ErrorTextLambda {
    @Composable
    operator fun RowScope.invoke() {
        customResourceText(
            stringResource(ResourceKeys.errorActionLabel),
            color = MaterialTheme.colorScheme.error,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
