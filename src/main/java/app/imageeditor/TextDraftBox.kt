/*
 * Stacks the editing content, centered, over a faded placeholder that appears only while the
 * overlay text is empty.
 */
package app.imageeditor

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import app.resources2.StringResources
import app.util.compat.getComposeStringResource

@Composable
private fun TextDraftBox(
    textOverlay: TextOverlay,
    style: OverlayColors,
    minHeight: Float,
    density: Density,
    content: @Composable () -> Unit,
) {
    Box(modifier = Modifier, contentAlignment = Alignment.Center) {
        if (textOverlay.text.isEmpty()) {
            // The placeholder is styled by the overlay's own textStyle, with the text color's
            // alpha set to 0.5 so it reads as a hint.
            Text(
                text = StringResources.textPlaceholder.value.getComposeStringResource(),
                style = textOverlay.textStyle(
                    overlayColors = OverlayColors(
                        style.textColor.copy(alpha = 0.5f)
                    ),
                    entering = minHeight,
                    density = density
                )
            )
        }
        // The content is composed after the placeholder, so it is drawn on top of it.
        content()
    }
}
