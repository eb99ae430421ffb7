/*
 * Adds a square outline to a Compose Path for a given side length, choosing the shape by kind.
 * Kind 2 adds an outer square and an inner square inset by a seventh of the size; any other kind
 * adds one square centered in the area. The caller's path is changed in place and then returned.
 */
package app.render

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path

class OutlineAction(
    val kind: Int,
) : Action {
    override fun outline(
        path: Path,
        size: Float,
        lockEvent: ChatLockEventBack
    ): Path {
        return when (kind) {
            2 -> {
                // Square frame: outer square minus an inner square inset by a seventh of the size
                val inset = size / 7f * 1f
                path.addRect(Rect(0f, 0f, size, size))
                // With size 70 the inset is 10, so the inner square spans 10 to 60.
                val end = size - inset
                path.addRect(Rect(inset, inset, end, end))
                path
            }

            else -> {
                // The factor is clamped to the range 0 to 1, so here it is always 1 and the square
                // fills the area; with size 70 the offset is 0 and the side is 70.
                val logoSize = 1f.coerceIn(0f, 1f) * size

                val offset = (size - logoSize) / 2
                path.addRect(
                    Rect(
                        offset = Offset(
                            x = offset,
                            y = offset,
                        ),
                        size = Size(logoSize, logoSize)
                    )
                )
                path
            }
        }
    }
}
