/*
 * Coroutine exception handler that logs an uncaught exception's text at Error level when that
 * level is enabled, and does nothing else. The caller chooses its context key.
 */
package app.messaging

import app.logging.Log2
import app.config.LogLevel2
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ContactsAckErrorHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        val message = "exception $exception"
        if (Log2.config.minLevel <= LogLevel2.Error) {
            Log2.log(LogLevel2.Error, message)
        }
    }

}
