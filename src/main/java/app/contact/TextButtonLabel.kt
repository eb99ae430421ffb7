/*
 * Draws a button label in the theme's primary color with semi-bold large-label typography, using
 * the shared customStringText composable.
 */
package app.contact

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import view.component.CustomTexts.customStringText

@Composable
fun RowScope.TextButtonLabel(text: String) {
    customStringText(
        text = text,
        color = MaterialTheme.colorScheme.primary,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.labelLarge,
    )
}
