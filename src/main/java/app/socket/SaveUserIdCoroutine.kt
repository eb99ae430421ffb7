/*
 * Stores the user id by calling saveSecondaryToken on the handler's local data source, and then logs it at Info level when that level is enabled.
 */
package app.socket

import app.config.LogLevel2
import app.config.LogRegistry
import app.config.LogSettings as MutableLogConfig

suspend fun saveUserId(handler: AuthenticationHandler, userId: String) {
        handler.localDataSource.saveSecondaryToken(userId)
        val message = "AuthenticationHandler: Saved userId: $userId"
        if ((LogRegistry.logger.config as MutableLogConfig).minSeverity <= LogLevel2.Info) {
            LogRegistry.logger.log(LogLevel2.Info, message)
        }
    }
