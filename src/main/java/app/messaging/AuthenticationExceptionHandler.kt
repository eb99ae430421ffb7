/*
 * Coroutine context element that receives uncaught coroutine exceptions, registered under whatever
 * key the caller supplies, and reports each one through the shared logger with an
 * "AuthenticationHandler" prefix.
 */
package app.messaging

import app.logging.Log2
import app.config.LogSettings as LogConfig
import app.config.LogLevel2
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Handles uncaught exceptions from coroutines.
 *
 * Logs exceptions at error level.
 */
internal class AuthenticationExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        val message = "AuthenticationHandler: uncaught exception: $exception"
        val logger = Log2.logger
        // The minimum level comes from the logger's config read as LogConfig; when it is above
        // Error the message is dropped.
        if ((logger.config as LogConfig).minLevel <= LogLevel2.Error) {
            logger.log(LogLevel2.Error, message)
        }
    }
}
