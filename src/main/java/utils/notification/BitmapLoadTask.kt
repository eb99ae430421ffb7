/*
 * Wraps loadAvatarBitmap for one key as a callable suspend object.
 */
package utils.notification

import android.graphics.Bitmap

class BitmapLoadTask(private val utils: NotificationUtils, private val key: String) {
    suspend operator fun invoke(): Bitmap? = NotificationUtils.Companion.loadAvatarBitmap(utils, key)
}
