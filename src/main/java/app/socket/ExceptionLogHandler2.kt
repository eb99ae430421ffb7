/*
 * Coroutine exception handler registered under the context key the caller passes in. It logs the
 * exception's string form and does nothing else.
 */
package app.socket

import kotlin.coroutines.AbstractCoroutineContextElement
import app.logging.Log2 as AppLogger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/** Logs uncaught coroutine exceptions at error level. */
internal class ExceptionLogHandler2(
    socketKey: CoroutineContext.Key<*>,
) :
    AbstractCoroutineContextElement(socketKey), CoroutineExceptionHandler {
    /**
     * The context argument is ignored and nothing is rethrown.
     */
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable,
    ) {
        AppLogger.e("exception $exception")
    }
}
