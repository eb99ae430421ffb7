/*
 * Reacts to process lifecycle changes. Start registers the contacts observer and sets the
 * foreground flag, while stop only clears that flag. Both start and resume record the current
 * time, resume call video and queue ProcessOnStartJob on the process lifecycle's scope. Resume also
 * runs the socket alarm watchdog and reports failures to the app settings, whereas start only logs
 * them.
 */
package app.activity.support

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.files.AppForegroundState
import app.files.ClockUtil
import app.socket.ChatSocketDataSource
import app.socket.ChatSocketDataSource as ChatSocketDataSource2
import app.socket.ProcessOnStartJob
import com.sky.app.AndroidApp
import kotlinx.coroutines.launch
import monitor.MonitorContext
import androidx.lifecycle.lifecycleScope
import org.koin.android.ext.android.get

class AppLifecycleObserver(private val app: AndroidApp) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        app.registerContactsObserver()
        AppForegroundState.foreground.value = true
        ClockUtil.timestamp = System.currentTimeMillis()
        AndroidApp.resumeCallVideo(app)
        try {
            // If the bound ChatSocketDataSource2 is not a ChatSocketDataSource, the safe cast
            // gives null and no job is queued; errors from resolving it are only logged.
            val socket = app.get<ChatSocketDataSource2>() as? ChatSocketDataSource
            if (socket != null) {
                owner.lifecycleScope.launch { ProcessOnStartJob(socket).run() }
            }
        } catch (e: Exception) {
            Log.e("AndroidApp", "Foreground app:state notify failed: ${e.message}", e)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        AppForegroundState.foreground.value = false
    }

    override fun onResume(owner: LifecycleOwner) {
        ClockUtil.timestamp = System.currentTimeMillis()
        AndroidApp.resumeCallVideo(app)
        try {
            val socket = app.get<ChatSocketDataSource2>() as? ChatSocketDataSource
            if (socket != null) {
                owner.lifecycleScope.launch { ProcessOnStartJob(socket).run() }
            }
            // The watchdog runs right after the job is launched, without waiting for it to finish.
            socket?.runAlarmWatchdog()
        } catch (e: Exception) {
            Log.e("AndroidApp", "Foreground socket health check failed: ${e.message}", e)
            app.defaultSettings.captureException(
                e, MonitorContext(feature = "socket.health", source = "socket")
            )
        }
    }
}
