/*
 * Copies a file into device storage and returns the saved result, or null on failure. On Android Q
 * and later it uses the MediaStore route, and on older versions the legacy route. Errors are
 * logged only when the logger's minimum level admits Error.
 */
package app.files

import app.core.FileUtils
import android.os.Build
import app.chat.status.AttachmentType
import app.config.LogLevel2
import app.config.LogRegistry
import java.io.File
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun saveFileToStorage(sourcePath: String, mimeType: String?, saveUtils: FileUtils, fileName: String, attachmentType: AttachmentType): String? {
    try {
        // Check if source file exists
        val sourceFile = File(sourcePath)
        if (!sourceFile.exists()) {
            val message = "FileUtils: Source file does not exist: $sourcePath"
            val logger = LogRegistry.logger
            if (logger.settings.minLevel <= LogLevel2.Error) {
                logger.log(LogLevel2.Error, message)
            }
            return null
        }
        
        // The whole file is read into memory before either save route runs.
        val fileBytes = sourceFile.readBytes()
        // Without an explicit type, the type is derived from fileName, not from the source path.
        val actualMimeType = mimeType ?: saveUtils.getMimeType(fileName)
        
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveUtils.saveViaMediaStore(fileBytes, fileName, attachmentType, actualMimeType)
        } else {
            saveUtils.saveToLegacyStorage(fileBytes, fileName, attachmentType, actualMimeType)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        val message = "FileUtils: Failed to save file to device storage: ${e.message}"
        val logger = LogRegistry.logger
        if (logger.settings.minLevel <= LogLevel2.Error) {
            logger.log(LogLevel2.Error, message)
        }
        e.printStackTrace()
        return null
    }
}
