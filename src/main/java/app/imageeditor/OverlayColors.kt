package app.imageeditor

import androidx.compose.ui.graphics.Color

/**
 * Background is optional; null means no fill is drawn.
 */
internal data class OverlayColors(
    val text: Color,
    val background: Color?,
)
