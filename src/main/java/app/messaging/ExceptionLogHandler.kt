/*
 * Logs uncaught coroutine exceptions at error level and does nothing else; the key it is stored
 * under in the context comes from the constructor.
 */
package app.messaging

import app.logging.Log2
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

private class ExceptionLogHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log2.e("exception $exception")
    }
}
