package app.core

import android.content.Intent
import android.provider.DocumentsContract
import co.touchlab.kermit.Logger
import java.io.File

/**
 * Callbacks of [FileUtils], selected by [mode]:
 * 0 matches regular files that are neither temp nor upload files,
 * 1 matches temp and upload files,
 * any other mode opens the Downloads folder for the given location.
 */
class FileCallback(
    private val fileUtils: FileUtils,
    private val mode: Int
) : (Any?) -> Any {
    /**
     * Modes 0 and 1 split regular files into two disjoint groups and return a Boolean. Every other
     * mode returns Unit.
     */
    override fun invoke(arg: Any?): Any {
        when (mode) {
            0 -> {
                // Modes 0 and 1 need a File argument. Any other type throws ClassCastException
                // here.
                val file = arg as File
                // Only count real files, exclude directories and temp/upload files
                return file.isFile &&
                       !file.name.startsWith("temp_") &&
                       !file.name.endsWith(".upload.mp4")
            }
            1 -> {
                val file = arg as File
                // Only temp and upload files
                return file.isFile &&
                       (file.name.startsWith("temp_") || file.name.endsWith(".upload.mp4"))
            }
            else -> {
                // The argument must be a String. This cast sits outside the try, so a wrong type
                // is not caught below.
                val location = arg as String
                try {
                    // Try the app's download subfolder, then Downloads, then the given location,
                    // and finally the system Downloads view.
                    val appDownloadsUri = DocumentsContract.buildTreeDocumentUri(
                        "com.android.externalstorage.documents",
                        "primary:Download/quantum"
                    )
                    // The fallbacks run in order: the app subfolder, Downloads, the given
                    // location, then the system Downloads view. Each step runs only when the
                    // previous one returned false.
                    if (!fileUtils.openTreeUri(appDownloadsUri)) {
                        val downloadsUri = DocumentsContract.buildTreeDocumentUri(
                            "com.android.externalstorage.documents",
                            "primary:Download"
                        )
                        if (!fileUtils.openTreeUri(downloadsUri) && !fileUtils.openLocation(location)) {
                            val intent = Intent("android.intent.action.VIEW_DOWNLOADS")
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            if (!fileUtils.startActivitySafely(intent)) {
                                Logger.e("FileUtils: No app found to open Downloads folder")
                            }
                        }
                    }
                } catch (e: Exception) {
                    Logger.e("FileUtils: Failed to open Downloads folder: ${e.message}")
                    e.printStackTrace()
                }
                return Unit
            }
        }
    }
}
