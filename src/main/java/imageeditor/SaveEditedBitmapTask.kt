package imageeditor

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

private const val MaxSaveEdge = 2048

class SaveEditedBitmapTask(
    private val context: Context,
    private val sourcePath: String,
    private val layers: List<TextDraft>
) {

    fun run(): String? {
        val source = context.loadScaledBitmap(
            maxEdge = MaxSaveEdge,
            path = sourcePath
        ) ?: return null
        // A Canvas can only draw into a mutable bitmap, so a mutable copy is made; running out of
        // memory here counts as a failure.
        val edited = try {
            source.copy(Bitmap.Config.ARGB_8888, true)
        } catch (error: OutOfMemoryError) {
            null
        }
        if (edited == null) {
            source.recycle()
            return null
        }
        // Any failure while drawing or saving yields no result.
        val savedUri = try {
            drawLayers(edited)
            edited.saveBitmap()
        } catch (exception: Exception) {
            null
        } finally {
            // The copy is recycled whether saving succeeded or not; the returned string points to
            // the file, not to the bitmap.
            edited.recycle()
        }
        source.recycle()
        return savedUri
    }

    private fun Bitmap.saveBitmap(): String {
        val directory = File(context.cacheDir, "temp").apply { if (!exists()) mkdirs() }
        // The millisecond timestamp keeps successive saves from overwriting each other unless two
        // land in the same millisecond.
        val file = File(directory, "edited_${System.currentTimeMillis()}.jpg")
        file.outputStream().use { this.compress(Bitmap.CompressFormat.JPEG, 92, it) }
        return "file://${file.absolutePath}"
    }

    private fun drawLayers(target: Bitmap) {
        val canvas = Canvas(target)
        val width = target.width.toFloat()
        val height = target.height.toFloat()
        layers.forEach { layer ->
            val overlayColors = layer.overlayColors()
            // Text size scales with image width: a sizeFraction of 0.08 on a 1000 px wide image
            // gives 80 px text.
            val textSize = layer.sizeFraction * width
            val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                color = overlayColors.text.toArgb()
                this.textSize = textSize
                typeface = typefaces[layer.fontKey]
                // Only text without a background box gets a shadow, blurred by 8% of the text size
                // and shifted down by 4%.
                if (overlayColors.background == null) {
                    setShadowLayer(textSize * 0.08f, 0f, textSize * 0.04f, 0x99000000.toInt())
                }
            }
            // Lines wrap at 90% of the image width, and never at less than 1 px.
            val maxWidth = (width * 0.9f).toInt().coerceAtLeast(1)
            // Measure the widest line so the final layout is only as wide as the text.
            val probe = StaticLayout.Builder.obtain(layer.text, 0, layer.text.length, paint, maxWidth)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setIncludePad(false)
                .build()
            val textWidth = (0 until probe.lineCount).maxOf { probe.getLineWidth(it) }
                .let { kotlin.math.ceil(it).toInt() }
                .coerceIn(1, maxWidth)
            val layout = StaticLayout.Builder.obtain(layer.text, 0, layer.text.length, paint, textWidth)
                .setAlignment(alignmentFor(layer.alignment))
                .setIncludePad(false)
                .build()
            // The position is the block's center as fractions of the bitmap, so (0.5, 0.5) is the
            // image center.
            val centerX = layer.position.x * width
            val centerY = layer.position.y * height
            overlayColors.background?.let { background ->
                val padding = textSize * 0.3f
                // The box extends by padding, 30% of the text size, on each side, but only half
                // that above and below; the corner radius equals padding.
                val rect = RectF(
                    centerX - textWidth / 2f - padding,
                    centerY - layout.height / 2f - padding / 2f,
                    centerX + textWidth / 2f + padding,
                    centerY + layout.height / 2f + padding / 2f
                )
                val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = background.toArgb() }
                canvas.drawRoundRect(rect, padding, padding, fillPaint)
            }
            // The translate puts the layout's top-left corner where the block ends up centered on
            // the position; save and restore keep it from shifting the next layer.
            canvas.save()
            canvas.translate(centerX - textWidth / 2f, centerY - layout.height / 2f)
            layout.draw(canvas)
            canvas.restore()
        }
    }
}
