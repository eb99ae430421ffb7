/*
 * Holds an image's bounds as Compose state, starting at Rect.Zero, so readers recompose when the
 * bounds change.
 */
package view.component.messageViews

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Rect

class ImageBoundsHolder {
    val bounds = mutableStateOf(Rect.Zero)
}
