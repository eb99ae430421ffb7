/*
 * Loads the bitmap at path through loadOrientedBitmap, with the application context and 2048 as
 * CropBitmapTask uses.
 */
package app.imageeditor

import android.content.Context
import android.graphics.Bitmap

class LoadBitmapTask(private val context: Context, private val path: String) {
    fun execute(): Bitmap? {
        return loadOrientedBitmap(this.context.getApplicationContext(), 2048, this.path)
    }
}
