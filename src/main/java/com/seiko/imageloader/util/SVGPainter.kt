/*
 * Draws an SVG document as a Compose Painter by rasterizing it into a cached bitmap of the chosen
 * pixel config, then replaying that bitmap with the current alpha and color filter. The size
 * reported for layout comes from the explicit size if one was given. Otherwise it comes from the
 * document's own width and height, scaled by density. The cache is rebuilt only when the draw area
 * changes, so repeated frames at one size reuse a single rasterization.
 */
package com.seiko.imageloader.util

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmapConfig
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.DrawCache
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import app.imageloader.BitmapConfig
import image.SvgImage
import kotlin.math.ceil

internal class SVGPainter(
    private val svg: SvgImage,
    private val density: Density,
    private val size: Size,
    bitmapConfig: BitmapConfig,
) : Painter() {

    private var drawSize = Size.Unspecified

    /**
     * Resolved once at construction, and an explicit size always takes priority over the document
     * dimensions.
     */
    private val specifiedSize = if (size == Size.Unspecified) {
        val document = svg.document
        val documentWidth = document.documentWidth
        val documentHeight = document.documentHeight
        // A document without width and height has no intrinsic size.
        if (documentWidth == 0f && documentHeight == 0f) Size.Unspecified
        else Size(documentWidth, documentHeight)
    } else {
        size
    }

    override val intrinsicSize: Size
        get() {
            // Converts the resolved size to pixels: a 24x24 document at density 2 reports 48x48.
            // With no resolved size, the layout decides the bounds.
            return if (specifiedSize != Size.Unspecified) {
                specifiedSize * density.density
            } else {
                Size.Unspecified
            }
        }

    private var alpha: Float = 1f
    private var colorFilter: ColorFilter? = null

    private val drawCache = DrawCache()

    private val imageBitmapConfig = when(bitmapConfig) {
        BitmapConfig.ALPHA_8 -> ImageBitmapConfig.Alpha8
        BitmapConfig.ARGB_8888 -> ImageBitmapConfig.Argb8888
        BitmapConfig.RGBA_F16 -> ImageBitmapConfig.F16
        BitmapConfig.HARDWARE -> ImageBitmapConfig.Gpu
    }

    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    override fun DrawScope.onDraw() {
        // Here size is the DrawScope's draw area, not the constructor size, so the cache is
        // redrawn only on the first frame or after a resize. Fractional sizes round up, so 10.2 x
        // 4.5 becomes an 11 x 5 bitmap.
        if (drawSize != size) {
            drawSize = size
            drawCache.drawCachedImage(
                config = imageBitmapConfig,
                size = IntSize(ceil(size.width).toInt(), ceil(size.height).toInt()),
                density = this,
                layoutDirection = layoutDirection,
                block = { drawSvg(svg, size, this@SVGPainter.density.density) },
            )
        }
        // Runs on every frame, so alpha and color filter changes take effect without
        // re-rasterizing.
        drawCache.drawInto(this, alpha = this@SVGPainter.alpha, this@SVGPainter.colorFilter)
    }

    /**
     * Alpha and color filter are left out of equality and hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SVGPainter) return false
        if (svg != other.svg) return false
        if (density != other.density) return false
        if (size != other.size) return false
        if (imageBitmapConfig != other.imageBitmapConfig) return false
        return true
    }

    override fun hashCode(): Int {
        var result = svg.hashCode()
        result = 31 * result + density.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + imageBitmapConfig.hashCode()
        return result
    }
}
