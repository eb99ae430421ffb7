/*
 * Draws a text field's placeholder with CustomText in the theme's onSurface colour at half alpha.
 * It uses a copy of bodyLarge with the given alignment and direction, and also passes the
 * alignment as CustomText's separate align argument.
 */
package view.component.textField

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import view.component.CustomText

internal class NormalTextFieldPlaceholder(
    private val text: String,
    private val textAlign: TextAlign,
    private val textDirection: TextDirection
) {
    @Composable
    operator fun invoke(): Unit {
        val onSurface = MaterialTheme.colorScheme.onSurface
        val textStyle = MaterialTheme.typography.bodyLarge.copy(
            textAlign = textAlign,
            textDirection = textDirection
        )
        CustomText(
            text,
            color = onSurface.copy(alpha = 0.5f),
            align = textAlign,
            style = textStyle
        )
    }
}
