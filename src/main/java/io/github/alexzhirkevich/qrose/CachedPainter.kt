/*
 * Renders a painter's content once into an offscreen bitmap and draws that bitmap on later calls,
 * redrawing only when the draw size changes. Alpha and color filter are stored through the Painter
 * hooks and applied when the bitmap is drawn, not baked into it. The cache object keeps the
 * bitmap, its canvas, the used size and a reusable draw scope between calls.
 */
package io.github.alexzhirkevich.qrose

import app.qrcode2.AppColors
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import kotlin.math.ceil

abstract class CachedPainter(): Painter() {
    private var size: Size? = null
    private val cache: AppColors = AppColors()
    var alpha: Float = 1f
        private set
    var colorFilter: ColorFilter? = null
        private set
    private val drawBlock: DrawScope.() -> Unit = { onDraw() }
    /**
     * Returning true tells Painter that alpha is handled here, so it is applied in the final
     * drawImage and not through a layer.
     */
    final override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }
    final override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }
    final override fun DrawScope.onDraw() {
        val cachedSize = this@CachedPainter.size
        val sameSize = if (cachedSize == null) {
            false
        } else {
            cachedSize == size
        }
        // The offscreen bitmap is only redrawn when the drawing size changes
        if (!sameSize) {
            // Rounded up so fractional sizes are fully covered, e.g. 100.4 x 50 becomes 101 x 50.
            val intSize = IntSize(ceil(size.width).toInt(), ceil(size.height).toInt())
            val direction = layoutDirection
            val block = this@CachedPainter.drawBlock
            cache.density = this
            var image = cache.image
            var canvas = cache.canvas
            // The bitmap only grows: a 200 x 200 bitmap is reused for 101 x 50, and cache.size
            // then limits drawing to its top-left 101 x 50 area.
            if (image == null || canvas == null || intSize.width > image.width || intSize.height > image.height) {
                image = ImageBitmap(intSize.width, intSize.height)
                canvas = Canvas(image)
                cache.image = image
                cache.canvas = canvas
            }
            cache.size = intSize
            val cacheScope = cache.drawScope
            // The shared scope's params are saved here and restored afterwards, so pointing it at
            // this canvas and size does not carry over into later uses.
            val (prevDensity, prevDirection, prevCanvas, prevSize) = cacheScope.drawParams
            cacheScope.drawParams.density = this
            cacheScope.drawParams.layoutDirection = direction
            cacheScope.drawParams.canvas = canvas
            cacheScope.drawParams.size = intSize.toSize()
            canvas.save()
            // Clear what was drawn before
            cacheScope.drawRect(Color.Black, blendMode = BlendMode.Clear)
            block(cacheScope)
            canvas.restore()
            cacheScope.drawParams.density = prevDensity
            cacheScope.drawParams.layoutDirection = prevDirection
            cacheScope.drawParams.canvas = prevCanvas
            cacheScope.drawParams.size = prevSize
            image.prepareToDraw()
            // Recorded only after the bitmap is filled, so an unchanged size on the next call goes
            // straight to drawing the cached image.
            this@CachedPainter.size = size
        }
        val alpha = this@CachedPainter.alpha
        val colorFilter = this@CachedPainter.colorFilter
        val image = cache.image
        if (image == null) {
            throw IllegalStateException("drawCachedImage must be invoked first before attempting to draw the result into another destination")
        }
        drawImage(image, srcSize = cache.size, alpha = alpha, colorFilter = colorFilter)
    }
}
