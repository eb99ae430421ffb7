package app.imageeditor

import androidx.compose.ui.geometry.Offset

/** Text overlay placed on an image. `center` is in image-fraction units (0..1). */
data class TextOverlay(
    val id: Long,
    val text: String,
    val colorPosition: Float,
    val fontIndex: Int,
    val alignment: OverlayAlignment,
    val background: ButtonStyle,
    val center: Offset,
    val sizeFraction: Float,
)
