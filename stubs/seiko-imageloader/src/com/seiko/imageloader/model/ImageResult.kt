// Stand-in for the seiko image loader's ImageResult (com.seiko.imageloader; not served by any
// registry): what one image load gives. OfPainter carries a painter ready to draw; the loader's
// bitmap and drawable results, merged into the tree as image.decode.BitmapResult and DrawableResult,
// implement it too.
package com.seiko.imageloader.model

import androidx.compose.ui.graphics.painter.Painter

interface ImageResult {
    data class OfPainter(val painter: Painter) : ImageResult
}
