/*
 * Gives presence three seconds to resolve; if it still has not, logs at Info and marks it resolved
 * so the screen falls back to the cached last seen.
 */
package app.chat

import app.config.LogLevel2 as LogLevel
import app.config.LogRegistry
import app.config.LogSettings
import kotlinx.coroutines.delay

internal class PresenceTimeoutJob(private val owner: ChatPageViewModel) {

    suspend fun execute() {
        delay(3000)
        if (!owner.uiState.value.isPresenceResolved) {
            val logger = LogRegistry.logger
            if ((logger.settings as LogSettings).minLevel <= LogLevel.Info) {
                logger.log(LogLevel.Info, "ChatPageVM: presence not resolved in 3000ms — showing cached last seen")
            }
            owner.updateState { it.copy(isPresenceResolved = true) }
        }
    }
}
