/*
 * Wraps a text field's inner content in a centered box and, while the draft has no text, draws a
 * placeholder behind it using the overlay text color at half alpha.
 */
package imageeditor

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Density
import app.resources.strings.MessengerResources
import org.jetbrains.compose.resources.stringResource

/**
 * Decoration of the text draft: while the draft is empty, a placeholder in the text color at half
 * alpha, styled like the overlay text via [placeholderStyle]; the inner field is centered in the box.
 */
@Composable
internal fun TextDraftPlaceholder(
    draft: TextDraft,
    textStyle: OverlayTextStyle,
    maxTextPx: Float,
    density: Density,
    inner: @Composable () -> Unit,
) {
    Box(contentAlignment = Alignment.Center) {
        if (draft.text.isEmpty()) {
            // Composed before inner, so the field draws above the placeholder.
            Text(
                stringResource(MessengerResources.textPlaceholder),
                style = placeholderStyle(draft, OverlayTextStyle(textStyle.textColor.copy(alpha = 0.5f)), maxTextPx, density),
            )
        }
        // Always composed, so the field stays present when empty.
        inner()
    }
}
