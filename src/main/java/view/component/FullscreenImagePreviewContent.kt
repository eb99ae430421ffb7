/*
 * Renders a fullscreen image preview. An instance holds location and onTap, and calling it during
 * composition draws a ZoomableImage that receives both, so a tap on the image reaches onTap.
 */
package view.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color

/**
 * Content of the fullscreen image preview: the image on a black,
 * bounds-clipped background.
 */
internal class FullscreenImagePreviewContent(private val location : String, private val onTap : () -> Unit) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clipToBounds()
                .background(Color.Black)
        ) {
            ZoomableImage(
                location = location,
                onTap = onTap,
                contentDescription = "Fullscreen image preview"
            )
        }
    }
}
