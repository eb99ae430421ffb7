/*
 * Stores a camera capture as a JPEG in the avatar folder (as CapturedImageSaver does), for upload.
 */
package app.profile

import android.net.Uri
import app.core.BitmapToJpeg
import app.core.FileUtils
import app.logging.Log2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The saved file's uri, or null when the image has no bytes or the write failed. */
suspend fun FileUtils.saveImage(image: BitmapToJpeg): Uri? = withContext(Dispatchers.IO) {
    val bytes = image.toJpegBytes() ?: return@withContext null
    try {
        ensureTempDir()
        val path = getAvatarDir() + "/camera_profile_" + System.currentTimeMillis() + ".jpg"
        writeBytesToFile(path, ".jpg", bytes)
        Uri.parse("file://$path")
    } catch (e: Exception) {
        Log2.e("ProfilePage: Failed to persist captured image -> ${e.message}")
        null
    }
}
