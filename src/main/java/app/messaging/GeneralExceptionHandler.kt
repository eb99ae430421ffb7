/*
 * Coroutine exception handler installed under the key given at construction. It writes every
 * uncaught throwable to the shared logger; the message holds only the exception's string form,
 * with no handler name.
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
internal class GeneralExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        val message = "exception $exception"
        val logger = Log2.logger
        // The message is dropped when the configured minimum level is above Error.
        if ((logger.config as LogConfig).minLevel <= LogLevel2.Error) {
            logger.log(LogLevel2.Error, message)
        }
    }
}
