/*
 * Starts and stops ActiveCallGuardService for the repository's call guard, using the service's
 * shared started and stopRequested flags to choose how. startGuarding sets stopRequested before a
 * foreground start. stopGuarding reads both flags to choose between sending the STOP action and
 * calling stopService.
 */
package callguard

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.content.ContextCompat
import com.sky.app.call.ActiveCallGuardService
import repository.ActiveCallProcessGuard

class ActiveCallProcessGuardImpl(
    private val context: Context,
) : ActiveCallProcessGuard {
    override fun startGuarding() {
        val appContext = context.applicationContext
        val intent = Intent(appContext, ActiveCallGuardService::class.java)
        try {
            // A service that is already started only receives the intent. Otherwise the flag is
            // raised before the foreground start, so a stop that arrives in between goes through
            // the STOP action.
            if (ActiveCallGuardService.started) {
                appContext.startService(intent)
            } else {
                ActiveCallGuardService.stopRequested = true
                ContextCompat.startForegroundService(appContext, intent)
            }
        } catch (error: Exception) {
            // The start failed, so the flag is cleared and a later stopGuarding falls back to
            // stopService.
            ActiveCallGuardService.stopRequested = false
            Log.e("ActiveCallGuard", "Failed to start ActiveCallGuardService", error)
        }
    }

    override fun stopGuarding() {
        val appContext = context.applicationContext
        try {
            // A running service, or one whose foreground start is still pending, is sent the STOP
            // action so it shuts itself down. Otherwise it is stopped directly.
            if (ActiveCallGuardService.started || ActiveCallGuardService.stopRequested) {
                appContext.startService(
                    Intent(appContext, ActiveCallGuardService::class.java)
                        .setAction("com.sky.app.call.STOP"),
                )
            } else {
                appContext.stopService(Intent(appContext, ActiveCallGuardService::class.java))
            }
        } catch (error: Exception) {
            Log.w("ActiveCallGuard", "Failed to stop ActiveCallGuardService", error)
            // The first attempt threw, so this tries a plain stopService instead.
            try {
                appContext.stopService(Intent(appContext, ActiveCallGuardService::class.java))
            } catch (ignored: Exception) {
                // best effort, failure is ignored
            }
        }
    }
}
