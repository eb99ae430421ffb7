/*
 * Debounces foreground changes into a flow. Foreground is emitted at once, while background is
 * emitted only if the app is still not in the foreground 700 ms later.
 */
package app.socket

import app.config.LogLevel2
import app.config.LogRegistry
import app.files.AppForegroundState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class ForegroundDebounce {
    suspend operator fun invoke(collector: FlowCollector<Boolean>, isForeground: Boolean) {
        if (isForeground) {
            collector.emit(true)
            return
        }
        // Grace period before reporting the app as backgrounded.
        delay(700L)
        // This reads the live state rather than the argument, because the app may have returned
        // during the delay.
        if (AppForegroundState.isForeground()) {
            if (LogRegistry.logger.config.minLevel <= LogLevel2.Info) {
                LogRegistry.logger.log(
                    LogLevel2.Info,
                    "app:state: cancelled pending background (already foreground again within grace)"
                )
            }
        } else {
            collector.emit(false)
        }
    }
}
