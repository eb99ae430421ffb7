/*
 * Where callers outside the view models find the app's error and breadcrumb reporter: the
 * Analytics registered in Koin, or NoOpLogger while Koin has none (early start, tests).
 */
package app.telemetry

import monitor.Analytics
import monitor.NoOpLogger
import org.koin.core.context.GlobalContext

object NetworkMonitor {
    fun getMonitor(): Analytics = runCatching { GlobalContext.get().get<Analytics>() }.getOrDefault(NoOpLogger)
}
