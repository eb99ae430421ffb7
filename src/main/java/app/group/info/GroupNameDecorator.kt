/*
 * Builds a decoration lambda for a text field: a full-width Box that draws a dimmed placeholder
 * beneath the editable text when there is no value.
 */
package app.group.info

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import view.component.CustomText

// Decoration box of the group name field: shows the placeholder while the value is empty.
internal fun groupNameDecorator(
    value: String?,
    placeholder: String?
): @Composable (innerTextField: @Composable () -> Unit) -> Unit = { innerTextField ->
    Box(modifier = Modifier.fillMaxWidth()) {
        // isNullOrBlank treats null, empty and whitespace-only values alike, so a value of "  "
        // still shows the placeholder.
        if (value.isNullOrBlank()) {
            if (placeholder != null) {
                CustomText(
                    placeholder,
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f),
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
        // Drawn after the placeholder so the editable text sits on top of it and keeps its place
        // whether or not the placeholder shows.
        innerTextField()
    }
}
