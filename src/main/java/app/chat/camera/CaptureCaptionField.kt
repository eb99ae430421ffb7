/*
 * Overlays a placeholder on a caption input. While caption is empty, a 16sp white text at 55%
 * opacity is drawn in the top-start corner. The placeholder disappears as soon as any character is
 * typed.
 */
package app.chat.camera

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import resources.Res
import resources.onetime_post_type
import org.jetbrains.compose.resources.stringResource

@Composable
internal fun CaptureCaptionField(
    caption: String,
    inner: @Composable () -> Unit,
) {
    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
        if (caption.isEmpty()) {
            Text(
                text = stringResource(Res.string.onetime_post_type),
                color = Color.White.copy(alpha = 0.55f),
                fontSize = 16.sp,
            )
        }
        // Drawn after the placeholder, so inner sits above it in the same box.
        inner()
    }
}
