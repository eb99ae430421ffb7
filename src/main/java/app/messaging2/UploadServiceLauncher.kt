/*
 * Starts the upload service with the attachment and receiver ids as intent extras. From Android O
 * onward a foreground start is used only while the service is not already running. Otherwise, and
 * before O, a plain startService delivers the intent.
 */
package app.messaging2

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat
import usecase.AndroidFileUploadService

class UploadServiceLauncher(private val context: Context) {
    fun startUpload(attachmentId: String, receiverId: String) {
        val intent = Intent(context, AndroidFileUploadService::class.java).apply {
            putExtra("attachmentId", attachmentId)
            putExtra("receiverId", receiverId)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!AndroidFileUploadService.isRunning) {
                ContextCompat.startForegroundService(context, intent)
            } else {
                context.startService(intent)
            }
        } else {
            context.startService(intent)
        }
    }
}
