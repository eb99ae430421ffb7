/*
 * Colors for one text layer; a null background means a shadow instead of a box.
 */
package imageeditor

import androidx.compose.ui.graphics.Color

data class OverlayColors(
    val text: Color,
    val background: Color?
)
