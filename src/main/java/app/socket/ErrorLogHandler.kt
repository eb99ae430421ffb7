/*
 * Uncaught-exception handler for coroutines that sits under a caller-chosen context key. Its only
 * effect is to write an error log line.
 */
package app.socket

import kotlin.coroutines.AbstractCoroutineContextElement
import app.logging.Log2 as AppLogger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Logs uncaught coroutine exceptions at error level.
 */
internal class ErrorLogHandler(
    socketKey: CoroutineContext.Key<*>,
) :
    AbstractCoroutineContextElement(socketKey), CoroutineExceptionHandler {
    /**
     * The exception is not rethrown, and the context is not read.
     */
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable,
    ) {
        AppLogger.e("exception $exception")
    }
}
