/*
 * Supplies the decoration lambda for a title text field, stacking a dimmed hint and the field's
 * inner text top-start in a full-width Box. The hint shows only while text is null, empty or
 * whitespace and a placeholder was given.
 */
package chat.newgroup

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import view.component.CustomTexts

class TitleFieldPlaceholder(val text: String?, val placeholder: String?) : @Composable (@Composable () -> Unit) -> Unit {

    @Composable
    override fun invoke(innerTextField: @Composable () -> Unit) {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            // For example, text "  " with placeholder "Title" shows the hint, while text "A" hides
            // it.
            if ((text.isNullOrBlank()) && placeholder != null) {
                CustomTexts.customStringText(
                    text = placeholder,
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f),
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Medium)
                )
            }
            // Drawn after the hint and unconditionally, so the editable text sits above it and
            // typing always works.
            innerTextField()
        }
    }
}
