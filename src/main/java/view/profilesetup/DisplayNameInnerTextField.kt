/*
 * Decorates the display-name field. While the current value is blank, a faded placeholder taken
 * from the display-name string is drawn at the box's top-start corner. The field's own inner text
 * is drawn in the same place.
 */
package view.profilesetup

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.util.compat.CompatHelpers
import login.resources.LoginStrings
import view.component.CustomWeightedText

internal class DisplayNameInnerTextField(
    private val value: String,
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Box(
            modifier = Modifier.Companion.fillMaxWidth(),
            contentAlignment = Alignment.Companion.TopStart,
            propagateMinConstraints = true
        ) {
            // A value made only of spaces also counts as blank, so the placeholder stays visible
            // until a visible character is typed.
            if (value.isBlank()) {
                CustomWeightedText(
                    text = CompatHelpers.getComposeStringResource(
                        LoginStrings.displayName,
                    ),
                    modifier = Modifier.Companion.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f),
                    textAlign = TextAlign.Companion.Start,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // Emitted last so the real input sits above the placeholder in the box's drawing
            // order.
            innerTextField()
        }
    }
}
