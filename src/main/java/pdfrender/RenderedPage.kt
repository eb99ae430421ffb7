/*
 * Pairs a rendered bitmap with its page's width-to-height ratio, as RenderPage returns.
 */
package pdfrender

import android.graphics.Bitmap

internal data class RenderedPage(val bitmap: Bitmap, val aspectRatio: Float)
