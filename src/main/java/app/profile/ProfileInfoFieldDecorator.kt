/*
 * Decoration box for a text field that draws a faded hint while the value is null or blank, then
 * draws the field itself in the same top-left aligned, full-width box.
 */
package app.profile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import view.component.CustomWeightedText

// Shows the placeholder above the inner text field while the value is empty.
class ProfileInfoFieldDecorator(private val value: String?, private val placeholder: String?) {

    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // propagateMinConstraints passes the box's minimum size to each child, so the hint and the
        // field start from the same bounds.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
            propagateMinConstraints = true
        ) {
            // A value of only spaces counts as empty, so the hint still shows; a null placeholder
            // shows nothing.
            if (value.isNullOrBlank() && placeholder != null) {
                // onSurface at alpha 0.45 sets the hint apart from entered text.
                CustomWeightedText(
                    placeholder,
                    Modifier.fillMaxWidth(),
                    MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f),
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // Composed after the hint, so the field is drawn over it.
            innerTextField()
        }
    }
}
