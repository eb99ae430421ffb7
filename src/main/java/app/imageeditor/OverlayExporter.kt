/*
 * Draws text overlays onto an image and saves the result as a JPEG in the cache's temp folder.
 * export loads the image with maxDim 2048, copies it to a mutable bitmap and lets drawOverlays
 * paint each overlay onto it. It then writes the bitmap at quality 92 and returns a file URI, or
 * null if any step fails.
 */
package app.imageeditor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import androidx.compose.ui.graphics.toArgb
import java.io.File
import java.io.FileOutputStream
import kotlin.math.ceil

/**
 * Composites [overlays] over the image at [imagePath] and returns the result as a
 * `file://` URI of a freshly-written JPEG, or null if that fails.
 */
internal class OverlayExporter(
    private val context: Context,
    private val imagePath: String,
    private val overlays: List<TextOverlay>,
) {
    suspend fun export(): String? {
        val src = context.loadOrientedBitmap(
            maxDim = 2048,
            pathOrUri = imagePath,
        ) ?: return null
        // Canvas needs a mutable bitmap, so drawing goes onto a copy. If memory runs out, the copy
        // becomes null, src is freed and export returns null.
        val out = try {
            src.copy(Bitmap.Config.ARGB_8888, true)
        } catch (e: OutOfMemoryError) {
            null
        } ?: run {
            src.recycle()
            return null
        }
        val result = try {
            drawOverlays(out)
            val outDir = File(context.cacheDir, "temp").apply { if (!exists()) mkdirs() }
            val outFile = File(outDir, "edited_${System.currentTimeMillis()}.jpg")
            FileOutputStream(outFile).use {
                out.compress(Bitmap.CompressFormat.JPEG, 92, it)
            }
            "file://${outFile.absolutePath}"
        } catch (e: Exception) {
            null
        } finally {
            out.recycle()
        }
        src.recycle()
        return result
    }

    private fun drawOverlays(out: Bitmap) {
        val canvas = Canvas(out)
        val w = out.width.toFloat()
        val h = out.height.toFloat()
        overlays.forEach { ov ->
            val (textColor, bgFill) = ov.textColors()
            val text = ov.text
            // Font size scales with the bitmap width: sizeFraction 0.08 on a 2000 px wide image
            // gives 160 px text.
            val fontSize = ov.sizeFraction * w
            val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                color = textColor.toArgb()
                textSize = fontSize
                typeface = overlayTypefaces[ov.fontIndex]
                if (bgFill == null) {
                    setShadowLayer(0.08f * fontSize, 0f, 0.04f * fontSize, 0x99000000.toInt())
                }
            }
            // Lines wrap at 90% of the image width, and at least 1 px, so the layout width is
            // never zero.
            val maxLineWidth = (0.9f * w).toInt().coerceAtLeast(1)
            val measurement = StaticLayout.Builder
                .obtain(text, 0, text.length, paint, maxLineWidth)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setIncludePad(false)
                .build()
            // The first layout is only for measuring. Its widest wrapped line, rounded up, becomes
            // the box width, so the second layout aligns text within the text's own box rather
            // than within the 90% wrap width.
            val widestLine = (0 until measurement.lineCount)
                .maxOf { measurement.getLineWidth(it) }
                .let { ceil(it).toInt() }
            val alignedWidth = widestLine.coerceIn(1, maxLineWidth)
            val layout = StaticLayout.Builder
                .obtain(text, 0, text.length, paint, alignedWidth)
                .setAlignment(ov.alignment.toLayoutAlignment())
                .setIncludePad(false)
                .build()
            val centerX = ov.center.x * w
            val centerY = ov.center.y * h
            // The fill extends 30% of the font size beyond the text on each side and half that
            // above and below. With 100 px text that is 30 px and 15 px, with corners rounded by
            // 30 px.
            bgFill?.let { fill ->
                val pad = 0.3f * fontSize
                val rect = RectF(
                    centerX - alignedWidth / 2f - pad,
                    centerY - layout.height / 2f - pad / 2f,
                    centerX + alignedWidth / 2f + pad,
                    centerY + layout.height / 2f + pad / 2f,
                )
                val rx = pad
                canvas.drawRoundRect(rect, rx, rx, Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = fill.toArgb()
                })
            }
            // Translating puts the box's top-left corner where the box's centre meets the overlay
            // centre. Restoring afterwards means the next overlay starts from untranslated
            // coordinates.
            canvas.save()
            canvas.translate(centerX - alignedWidth / 2f, centerY - layout.height / 2f)
            layout.draw(canvas)
            canvas.restore()
        }
    }
}
