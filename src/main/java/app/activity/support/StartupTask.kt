/*
 * Runs startup steps in a fixed order: begin database init if idle, create the call repository,
 * schedule the socket health alarm, request the messaging token, then launch ScreenStateCoroutine
 * (screen receiver, lifecycle observer) on the main dispatcher. Each step that can throw sits in
 * its own try, so later steps still run after a failure.
 */
package app.activity.support

import android.util.Log
import app.database.DatabaseInitializer
import app.database.DatabaseInitializing
import app.database.DatabaseManager
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.sky.app.AndroidApp
import dataSource.socket.SocketHealthAlarmReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import monitor.MonitorContext
import org.koin.android.ext.android.get
import repository.CallRepository
import useCase.NotificationUseCase

class StartupTask(private val app: AndroidApp) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val settings = app.defaultSettings
        try {
            val manager = app.get<DatabaseManager>()
            // Init launches only from the idle state, so a repeat call after init has begun starts
            // no second one.
            if (manager.state.value is DatabaseInitializing) {
                manager.scope.launch { DatabaseInitializer(manager)() }
            }
        } catch (e: Exception) {
            Log.e("AndroidApp", "DB Warmup failed", e)
            settings.captureException(e, MonitorContext(feature = "startup.database", source = "startup"))
        }
        try {
            // Only resolving the instance matters here; the value is discarded.
            app.get<CallRepository>()
        } catch (e: Exception) {
            Log.e("AndroidApp", "CallRepository init failed", e)
        }
        SocketHealthAlarmReceiver.scheduleSocketHealthAlarm(app)
        val appVar = app
        try {
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener { task -> onMessagingTokenComplete(appVar, task) }
        } catch (e: Exception) {
            Log.e("AndroidApp", "Firebase init failed", e)
            settings.captureException(e, MonitorContext(feature = "startup.firebase", source = "startup"))
        }

        @Suppress("UNCHECKED_CAST")
        scope.launch(Dispatchers.Main, block = ScreenStateCoroutine(app, null) as suspend CoroutineScope.() -> Unit)
    }
}

/**
 * The messaging token request's completion (CallbackAdapter's onComplete for the app). A token goes to
 * the notification use case, as MyFirebaseMessagingService.onNewToken does, in a coroutine tied to no
 * lifecycle; a failed task may carry no exception, so one is made for the report.
 */
internal fun onMessagingTokenComplete(app: AndroidApp, task: Task<String>) {
    if (task.isSuccessful) {
        val token: String = task.result
        CoroutineScope(Dispatchers.Default).launch { app.get<NotificationUseCase>().setToken(token) }
    } else {
        val reason = task.exception ?: IllegalStateException("FCM token request failed")
        app.defaultSettings.captureException(reason, MonitorContext(feature = "startup.firebase", source = "startup"))
    }
}
