/*
 * Logs any uncaught coroutine exception through the default log registry; it is installed as a
 * context element under whatever key the caller passes in.
 */
package app.socket

import app.config.LogRegistry
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ExceptionLogHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        LogRegistry.DEFAULT.e { "exception $exception" }
    }
}
