/*
 * Coroutine exception handler whose key is supplied by the caller; it logs any uncaught exception
 * from the coroutine at error level and does nothing else.
 */
package app.messaging

import app.logging.Log2 as Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class LoggingExceptionHandler2(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e("exception $exception")
    }
}
