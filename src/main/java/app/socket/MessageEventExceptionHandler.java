/*
 * Coroutine exception handler that turns any uncaught throwable into one error-level log line
 * starting "MessageEventHandler: Exception in handler scope: "; the context argument is never
 * read.
 */
package app.socket;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class MessageEventExceptionHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    @Override
    public final void handleException(kotlin.coroutines.CoroutineContext context, Throwable throwable) {
        String message = A5.a_2.g("MessageEventHandler: Exception in handler scope: ",
                throwable.getMessage(), "message");
        L1.a_2 log = L1.h_2.c;
        L1.i_2 level = L1.i_2.Error;
        // Only log when the logger's minimum severity admits errors
        if (((L1.e_2) log.b).a.compareTo(level) <= 0) {
            log.r(level, message);
        }
    }

    /**
     * The key is handed unchanged to the kotlin.coroutines.AbstractCoroutineContextElement constructor.
     */
    public MessageEventExceptionHandler(kotlin.coroutines.CoroutineContext.Key key) {
        super(key);
    }
}
