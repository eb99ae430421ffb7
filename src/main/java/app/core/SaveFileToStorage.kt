/*
 * Copies the file at filePath into device storage through FileUtils. It uses MediaStore on Android
 * 10 (Q) and later, and legacy storage before that. The chosen save call's result is returned. A
 * missing source or any exception is logged at Error and yields null.
 */
package app.core

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity

import android.os.Build
import app.chat.status.AttachmentType
import java.io.File

class SaveFileToStorage(
    private val filePath: String,
    private val fileName: String?,
    private val storage: FileUtils,
    private val mimeType: String,
    private val callback: AttachmentType,
) {

    suspend operator fun invoke(): Any? {
        try {
            val sourceFile = File(filePath)
            if (sourceFile.exists()) {
                // The whole file is read into memory before saving.
                val bytes = sourceFile.readBytes()
                // Without fileName, the value of storage.getMimeType(mimeType) is used as the
                // name.
                val finalFileName = fileName ?: storage.getMimeType(mimeType)

                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    storage.saveViaMediaStore(bytes, mimeType, callback, finalFileName)
                } else {
                    storage.saveToLegacyStorage(bytes, mimeType, callback, finalFileName)
                }
            } else {
                val message = "FileUtils: Source file does not exist: $filePath"
                val logger = Logger
                // The message reaches the log only when the configured minimum severity lets Error
                // through.
                if (logger.config.minSeverity <= Severity.Error) {
                    logger.processLog(Severity.Error, logger.tag, null, message)
                }
            }
        } catch (e: Exception) {
            val message = "FileUtils: Failed to save file to device storage: ${e.message}"
            val logger = Logger
            if (logger.config.minSeverity <= Severity.Error) {
                logger.processLog(Severity.Error, logger.tag, null, message)
            }
            e.printStackTrace()
        }
        return null
    }
}
