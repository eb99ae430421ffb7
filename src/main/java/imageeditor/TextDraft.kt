/*
 * Immutable text layer whose position is its center and whose sizeFraction is its text size, both
 * relative to the image.
 */
package imageeditor

import androidx.compose.ui.geometry.Offset

data class TextDraft(
    val id: Long,
    val text: String,
    val rotation: Float,
    val fontKey: Int,
    val alignment: AlignmentOption,
    val color: TextColorOption,
    val position: Offset,
    val sizeFraction: Float
)
