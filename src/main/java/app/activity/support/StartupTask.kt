/*
 * Runs startup steps in a fixed order: begin database init if idle, create the call repository,
 * schedule the socket health alarm, request the messaging token, then launch MainStartupTask on
 * the main dispatcher. Each step that can throw sits in its own try, so later steps still run
 * after a failure.
 */
package app.activity.support

import android.util.Log
import app.chat.flow.DatabaseIdleState
import app.chat.flow.DatabaseInitTask
import app.database.DatabaseManager
import app.telemetry.MonitorContext
import com.google.firebase.messaging.FirebaseMessaging
import com.sky.app.AndroidApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import repository.CallRepository
import logging.AppLog

class StartupTask(private val app: AndroidApp) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val settings = app.defaultSettings
        try {
            val manager = app.getKoinScope().get<DatabaseManager>()
            // Init launches only from the idle state, so a repeat call after init has begun starts
            // no second one.
            if (manager.state.value is DatabaseIdleState) {
                manager.scope.launch(block = DatabaseInitTask(manager, null))
            }
        } catch (e: Exception) {
            Log.e("AndroidApp", "DB Warmup failed", e)
            settings.report(e, MonitorContext("startup", null, "startup.database", 5))
        }
        try {
            // Only resolving the instance matters here; the value is discarded.
            app.getKoinScope().get<CallRepository>()
        } catch (e: Exception) {
            Log.e("AndroidApp", "CallRepository init failed", e)
        }
        AppLog.scheduleSocketHealthAlarm(app)
        val appVar = app
        try {
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener(
                    CallbackAdapter(appVar, 0)
                )
        } catch (e: Exception) {
            Log.e("AndroidApp", "Firebase init failed", e)
            settings.report(e, MonitorContext("startup", null, "startup.firebase", 5))
        }

        scope.launch(Dispatchers.Main, block = MainStartupTask(app, null))
    }
}
