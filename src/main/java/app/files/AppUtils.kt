/*
 * Runs small Android actions from a Context: opening a link, copying text, showing a toast and
 * starting the call screen. If the call screen fails to launch, the failure is logged and a toast
 * is shown.
 */
package app.files

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.config.LogLevel2
import app.config.LogRegistry
import app.config.LogSettings
import app.core.UrlUtils
import com.sky.app.R

class AppUtils(val context: Context) {
    
    fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(UrlUtils.normalizeUrl(url)))
        // Needed because the context may not be an Activity, and Android refuses to start an
        // activity from such a context without a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
    
    fun copyToClipboard(value: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // "Messenger" is the clip's label, and setting the clip replaces whatever was on the
        // clipboard.
        val clip = ClipData.newPlainText("Messenger", value)
        clipboard.setPrimaryClip(clip)
    }
    
    fun showToast(text: String) {
        // Posting to the main looper lets this method be called from any thread.
        android.os.Handler(android.os.Looper.getMainLooper()).post {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        }
    }
    
    fun launchCallActivity(userId: String, callType: String) {
        try {
            val intent = Intent().apply {
                // Targets the call screen by class name within this app's package, so the name is
                // checked only at run time.
                setClassName(context.packageName, "com.sky.app.CallActivity")
                putExtra("userId", userId)
                putExtra("callType", callType)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            
            context.startActivity(intent)
            log(LogLevel2.Info, "AppUtils: Successfully launched independent CallActivity for ${userId}")
            
        } catch (e: Exception) {
            log(LogLevel2.Error, "AppUtils: Failed to launch CallActivity - ${e.message}")
            // Fallback to toast message
            showToast(context.getString(R.string.starting_call_sonnet))
        }
    }

    // Logs the message when the default logger's minimum severity allows it
    private fun log(severity: LogLevel2, message: String) {
        val logger = LogRegistry.DEFAULT
        if ((logger.config as LogSettings).minSeverity <= severity) {
            logger.log(severity, message)
        }
    }
}
