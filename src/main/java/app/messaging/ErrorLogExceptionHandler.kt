/*
 * Coroutine exception handler that only writes each uncaught exception to the error log, stored
 * under whatever context key its creator supplies.
 */
package app.messaging

import app.logging.Log2
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

private class ErrorLogExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log2.e("exception $exception")
    }
}
