/*
 * Layers a faded placeholder under a text field's inner content, for use as a BasicTextField
 * decorationBox.
 */
package view.component

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextOverflow

@Composable
internal fun ShareSendPlaceholder(value: String, placeholder: String, inner: @Composable () -> Unit) {
    Box(contentAlignment = Alignment.CenterStart) {
        // The check is isEmpty, not isBlank, so a single space already hides the placeholder.
        if (value.isEmpty()) {
            Text(
                text = placeholder,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f),
                style = MaterialTheme.typography.bodyMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // Called after the placeholder, so the editable text draws on top of it in the Box.
        inner()
    }
}
