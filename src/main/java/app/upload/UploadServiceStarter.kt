/*
 * Starts AndroidFileUploadService for one attachment, passing attachmentId and receiverId as
 * intent extras.
 */
package app.upload

import android.content.Context
import android.content.Intent
import android.os.Build
import usecase.AndroidFileUploadService

class UploadServiceStarter(val context: Context) {
    fun startUploadService(attachmentId: String, receiverId: String) {
        val intent = Intent(context, AndroidFileUploadService::class.java).apply {
            putExtra("attachmentId", attachmentId)
            putExtra("receiverId", receiverId)
        }
        // On API 26 and later, when the service is not already marked running, the intent goes
        // through a_2.m. In every other case, startService is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !AndroidFileUploadService.running) {
            androidx.core.content.ContextCompat.startForegroundService(context, intent)
        } else {
            context.startService(intent)
        }
    }
}
