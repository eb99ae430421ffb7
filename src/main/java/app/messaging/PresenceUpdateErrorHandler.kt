/*
 * Coroutine exception handler that only logs the uncaught exception's text at Error level when
 * that level is enabled. The key comes from the caller, so it can be placed under any context key.
 */
package app.messaging

import app.logging.Log2
import app.config.LogLevel2
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class PresenceUpdateErrorHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        val message = "exception $exception"
        if (Log2.config.minLevel <= LogLevel2.Error) {
            Log2.log(LogLevel2.Error, message)
        }
    }
}
