/*
 * Starts one-time startup work in order: warm the database, create the call repository, schedule
 * the socket health alarm, request the Firebase messaging token, then run CachedPath with the app
 * on the main dispatcher in the caller's scope. Each guarded step logs its failure and lets later
 * steps run. The alarm scheduling has no guard, so an exception there ends run before the Firebase
 * and CachedPath steps.
 */
package app.startup

import android.util.Log
import app.database.DatabaseInitializer
import app.database.DatabaseInitializing
import app.database.DatabaseManager
import app.util.DelegatingAdapter
import app.util.compat.CompatHelpers
import com.google.firebase.messaging.FirebaseMessaging
import com.sky.app.AndroidApp
import dataSource.socket.SocketHealthAlarmReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import monitor.MonitorContext
import org.koin.android.ext.android.getKoinScope
import repository.CallRepository

internal class AppStartupTask(private val app: AndroidApp) {
    suspend fun run(scope: CoroutineScope) {
        val appLanguageStore = app.appLanguageStore
        val tag = "AndroidApp"
        try {
            val manager = app.getKoinScope().get<DatabaseManager>()
            // Initialization is launched only while the manager still reports
            // DatabaseInitializing, and it runs on the manager's scope rather than the caller's.
            if (manager.state.value is DatabaseInitializing) {
                manager.scope.launch { DatabaseInitializer(manager)() }
            }
        } catch (e: Exception) {
            Log.e(tag, "DB Warmup failed", e)
            appLanguageStore.captureException(
                throwable = e,
                monitorContext = MonitorContext(
                    subsystem = "startup",
                    chatId = null,
                    feature = "startup.database"
                )
            )
        }

        try {
            // The result is discarded; the call only makes Koin create the repository now.
            app.getKoinScope().get<CallRepository>()
        } catch (e: Exception) {
            Log.e(tag, "CallRepository init failed", e)
        }
        SocketHealthAlarmReceiver.STATE_IDLE
        CompatHelpers.scheduleSocketHealthAlarm(app)
        try {
            // Only getting the instance and attaching the listener are guarded here; the token
            // itself arrives later through the listener.
            FirebaseMessaging.getInstance().token.addOnCompleteListener(DelegatingAdapter(app, 14))
        } catch (e: Exception) {
            Log.e(tag, "Firebase init failed", e)
            appLanguageStore.captureException(
                throwable = e,
                monitorContext = MonitorContext(
                    subsystem = "startup",
                    chatId = null,
                    feature = "startup.firebase"
                )
            )
        }
        scope.launch(Dispatchers.Main) { CachedPath(app) }

    }
}
