/*
 * Draws the about-me field's decoration: a top-start, full-width box holds a dimmed, start-aligned
 * placeholder hint whenever the current value is blank, followed by the field's own inner text
 * composable.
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

internal class AboutMeInnerTextField(
    private val value: String,
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
            propagateMinConstraints = true
        ) {
            // isBlank also counts whitespace-only input as empty, so a value of three spaces still
            // shows the hint.
            if (value.isBlank()) {
                CustomWeightedText(
                    text = CompatHelpers.getComposeStringResource(LoginStrings.aboutMePlaceholder),
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f),
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // Composed after the hint, so the editable text is placed later in the box and draws
            // over it. propagateMinConstraints gives both children the box's minimum size.
            innerTextField()
        }
    }
}
