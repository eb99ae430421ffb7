/*
 * Coroutine exception handler that only logs uncaught failures, tagged as coming from the
 * authentication handler; its context key is supplied by the caller.
 */
package app.socket

import app.config.LogRegistry
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class AuthErrorHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        LogRegistry.DEFAULT.e { "AuthenticationHandler: uncaught exception: $exception" }
    }
}
