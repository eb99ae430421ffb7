// Stand-in for ucrop's crop screen (com.yalantis:ucrop, not served by any registry): it crops the
// input image, centred, to the requested aspect ratio (the whole image when none is set), writes it
// as JPEG at the requested quality to the output Uri and returns RESULT_OK with the output Uri, or
// UCrop.RESULT_ERROR with the error, as UCrop does. There is no interactive crop frame.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import kotlin.math.roundToInt

class UCropActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra(UCrop.EXTRA_TOOLBAR_TITLE)?.let { title = it }
        @Suppress("DEPRECATION")
        val output: Uri? = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI)
        try {
            @Suppress("DEPRECATION")
            val input: Uri = requireNotNull(intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI)) { "Input Uri is missing" }
            requireNotNull(output) { "Output Uri is missing" }
            val source = contentResolver.openInputStream(input)?.use { BitmapFactory.decodeStream(it) }
                ?: throw IllegalArgumentException("Cannot decode image $input")
            val cropped = crop(source)
            val quality = intent.getIntExtra(UCrop.EXTRA_COMPRESSION_QUALITY, 90)
            val out = contentResolver.openOutputStream(output) ?: throw IllegalArgumentException("Cannot write $output")
            out.use { cropped.compress(Bitmap.CompressFormat.JPEG, quality, it) }
            setResult(RESULT_OK, Intent()
                .putExtra(UCrop.EXTRA_OUTPUT_URI, output)
                .putExtra(UCrop.EXTRA_OUTPUT_WIDTH, cropped.width)
                .putExtra(UCrop.EXTRA_OUTPUT_HEIGHT, cropped.height))
        } catch (e: Exception) {
            setResult(UCrop.RESULT_ERROR, Intent().putExtra(UCrop.EXTRA_ERROR, e))
        }
        finish()
    }

    /** The largest centred region of [source] with the requested x:y ratio. */
    private fun crop(source: Bitmap): Bitmap {
        val x = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f)
        val y = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f)
        if (x <= 0f || y <= 0f) return source
        var width = source.width
        var height = (width * y / x).roundToInt()
        if (height > source.height) {
            height = source.height
            width = (height * x / y).roundToInt().coerceAtMost(source.width)
        }
        return Bitmap.createBitmap(source, (source.width - width) / 2, (source.height - height) / 2, width, height)
    }
}
