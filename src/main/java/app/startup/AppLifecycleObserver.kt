/*
 * Ties app-wide state to the process lifecycle. onStart and onStop set FlagStore.flagState to true
 * and false. onStart and onResume both stamp MediaUtils.lastSyncMillis and run ProcessOnStartTask
 * with the Koin-resolved chat socket on that socket's scope. onResume also asks the socket to
 * check its alarm watchdog. Android calls onStart before onResume, so both paths run on each
 * return to the foreground.
 */
package app.startup

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.core.FlagStore
import app.media4.MediaUtils
import app.socket.ChatSocketDataSource
import app.socket.ChatSocketDataSource as ChatSocketDataSource2
import app.messaging.ProcessOnStartTask
import com.sky.app.AndroidApp
import kotlinx.coroutines.launch
import monitor.MonitorContext
import org.koin.android.ext.android.getKoinScope

internal class AppLifecycleObserver(private val app: AndroidApp) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        app.registerContactsObserver()
        FlagStore.flagState.value = true
        MediaUtils.lastSyncMillis = System.currentTimeMillis()
        try {
            // ChatSocketDataSource2 is an import alias of ChatSocketDataSource, so the lookup and
            // the safe cast name one type; a Koin resolution error lands in the catch below.
            val socket = app.getKoinScope()
                .get<ChatSocketDataSource2>() as? ChatSocketDataSource
            if (socket != null) {
                // launch returns at once, and an exception thrown inside the coroutine goes to
                // socket.scope, not to this try block.
                socket.scope.launch { ProcessOnStartTask(socket) }
            }
        } catch (e: Exception) {
            Log.e("AndroidApp", "Foreground app:state notify failed: ${e.message}", e)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        FlagStore.flagState.value = false
    }

    override fun onResume(owner: LifecycleOwner) {
        MediaUtils.lastSyncMillis = System.currentTimeMillis()
        try {
            val socket = app.getKoinScope()
                .get<ChatSocketDataSource2>() as? ChatSocketDataSource
            if (socket != null) {
                socket.scope.launch { ProcessOnStartTask(socket) }
            }
            if (socket != null) {
                socket.checkAlarmWatchdog()
            }
        } catch (e: Exception) {
            // Unlike in onStart, the failure is also reported to monitoring under the socket
            // subsystem.
            Log.e("AndroidApp", "Foreground socket health check failed: ${e.message}", e)
            app.appLanguageStore.captureException(
                throwable = e,
                monitorContext = MonitorContext(
                    subsystem = "socket",
                    chatId = null,
                    feature = "socket.health"
                )
            )
        }
    }
}
