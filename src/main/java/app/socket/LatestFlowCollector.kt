/*
 * Watches the app foreground flag and, each time the app comes back to the foreground, passes the
 * data source's refreshToken to setSecondaryToken. invoke keeps collecting until the flow
 * completes or the calling coroutine is cancelled.
 */
package app.socket

import app.config.LogLevel2
import app.config.LogRegistry
import app.config.LogSettings
import app.files.AppForegroundState
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.transformLatest

/** Forces a reconnect whenever the app returns to the foreground, skipping the current state. */
class LatestFlowCollector internal constructor(
    val dataSource: ChatSocketDataSourceImpl,
) {
        suspend operator fun invoke() {
            // drop(1) discards the first emitted value, so the state present at start triggers
            // nothing; after that, every true value emits and every false value is ignored.
            AppForegroundState.isAppInForeground
                .drop(1)
                .transformLatest<Boolean, Unit> { isForeground ->
                    if (isForeground) emit(Unit)
                }
                .collect {
                    // Without a refreshToken this activation is skipped; the next return to the
                    // foreground tries again.
                    val token = dataSource.refreshToken ?: return@collect
                    val logger = LogRegistry.logger
                    if ((logger.config as LogSettings).minLevel <= LogLevel2.Info) {
                        logger.log(LogLevel2.Info, "Chat socket: App returned to foreground, forcing reconnect.")
                    }
                    // A thrown error is logged and swallowed, so one failed attempt does not end
                    // the collection.
                    runCatching { dataSource.setSecondaryToken(token) }
                        .onFailure {
                            if ((logger.config as LogSettings).minLevel <= LogLevel2.Error) {
                                logger.log(LogLevel2.Error, "Chat socket: Foreground activation failed.")
                            }
                        }
                }
        }
    }
