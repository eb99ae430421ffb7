/*
 * Shares one local file through the system chooser. The MIME type comes from the platform's
 * extension map first, then a built-in extension table, then the file's leading bytes. The
 * canonical file is then exposed as a FileProvider content URI, and the chosen app gets read
 * access to it. The type is worked out before the file is checked to exist, and any failure after
 * that point is logged rather than thrown.
 */
package app.share

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import co.touchlab.kermit.Logger
import java.io.File
import java.io.FileInputStream

/**
 * Share a file with the system share sheet.
 *
 * @param filePath Path of the file to share.
 */
class PlatformShareHandler(val context: Context) {

    fun shareFile(filePath: String) {
        // Yields null when there is no dot, or when the text after the last dot is blank or holds
        // a slash, so "/a.b/photo" gives null rather than "b/photo".
        val ext = filePath.substringAfterLast('.', "").lowercase().takeIf { it.isNotBlank() && !it.contains('/') }
        // Prefer MimeTypeMap, then a fixed extension table, then magic-byte sniffing.
        var mime = ext?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) }
        if (mime.isNullOrBlank()) {
            mime = when (ext) {
                "jpg", "jpeg" -> "image/jpeg"
                "png"                  -> "image/png"
                "gif"                  -> "image/gif"
                "webp"                 -> "image/webp"
                "heic", "heif"         -> "image/heic"
                "mp4"                  -> "video/mp4"
                "mov"                  -> "video/quicktime"
                "webm"                 -> "video/webm"
                "mkv"                  -> "video/x-matroska"
                "3gp"                  -> "video/3gpp"
                else -> null
            } ?: sniffMimeType(filePath) ?: "*/*"
        }
        try {
            // Canonicalising resolves relative segments and links so FileProvider sees the real
            // location. getUriForFile throws if that location is outside the provider's configured
            // paths, and the catch below logs it.
            val file = File(filePath).canonicalFile
            if (!file.exists() || !file.isFile) {
                Logger.w("PlatformShareHandler: file missing path=$filePath")
                return
            }

            val uri: Uri =
                FileProvider.getUriForFile(context, "${context.packageName}.file_provider", file)

            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = mime
                putExtra(Intent.EXTRA_STREAM, uri)
                // The ClipData copy lets the read grant cover the URI, with the file name as its
                // label.
                clipData = ClipData.newUri(context.contentResolver, file.name, uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            val chooser = Intent.createChooser(shareIntent, null).apply {
                // Needed because the context may not be an Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(chooser)
        } catch (e: Exception) {
            Logger.e("PlatformShareHandler: share failed path=$filePath \u2014 ${e.message}")
        }
    }

    /**
     * Sniff the first 12 bytes of a file to determine its MIME type from magic bytes.
     * Returns null if the file cannot be read or the signature is unknown.
     */
    private fun sniffMimeType(filePath: String): String? {
        return try {
            val bytes = FileInputStream(File(filePath)).use { stream ->
                val buf = ByteArray(12)
                val read = stream.read(buf)
                // Pairs the unsigned byte values with the count read, which is -1 for an empty
                // file, so every length guard below fails and the result is null.
                buf.map { it.toInt() and 0xFF } to read
            }
            val (b, len) = bytes
            when {
                len >= 4 && b[0] == 0xFF && b[1] == 0xD8 && b[2] == 0xFF       -> "image/jpeg"
                len >= 4 && b[0] == 0x89 && b[1] == 0x50 && b[2] == 0x4E && b[3] == 0x47 -> "image/png"
                len >= 4 && b[0] == 0x47 && b[1] == 0x49 && b[2] == 0x46 && b[3] == 0x38 -> "image/gif"
                len >= 12 && b[0] == 0x52 && b[1] == 0x49 && b[2] == 0x46 && b[3] == 0x46 &&
                        b[8] == 0x57 && b[9] == 0x45 && b[10] == 0x42 && b[11] == 0x50   -> "image/webp"
                len >= 8  && b[4] == 0x66 && b[5] == 0x74 && b[6] == 0x79 && b[7] == 0x70 -> "video/mp4"
                len >= 4  && b[0] == 0x25 && b[1] == 0x50 && b[2] == 0x44 && b[3] == 0x46 -> "application/pdf"
                else -> null
            }
        } catch (_: Exception) { null }
    }
}
