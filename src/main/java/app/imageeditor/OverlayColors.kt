/*
 * Holds a text colour and an optional background fill, where null means no fill.
 */
package app.imageeditor

import androidx.compose.ui.graphics.Color

data class OverlayColors(
    val textColor: Color,
    val backgroundColor: Color?,
)
