// Stand-in for the seiko image loader's EmptyPainter (com.seiko.imageloader; not served by any
// registry): the painter shown while there is no image; it has no size and draws nothing.
package com.seiko.imageloader

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

object EmptyPainter : Painter() {
    override val intrinsicSize: Size get() = Size.Unspecified

    override fun DrawScope.onDraw() {}
}
