/*
 * Coroutine exception handler that turns any uncaught throwable into one error-level log line
 * starting "MessageEventHandler: Exception in handler scope: "; the context argument is never
 * read.
 */
package app.socket;

import co.touchlab.kermit.Logger;
import co.touchlab.kermit.Severity;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class MessageEventExceptionHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    @Override
    public final void handleException(kotlin.coroutines.CoroutineContext context, Throwable throwable) {
        String message = "MessageEventHandler: Exception in handler scope: " + throwable.getMessage();
        Logger log = Logger.Companion;
        Severity level = Severity.Error;
        // Only log when the logger's minimum severity admits errors
        if (log.getConfig().getMinSeverity().compareTo(level) <= 0) {
            log.processLog(level, log.getTag(), null, message);
        }
    }

    /**
     * The key is handed unchanged to the kotlin.coroutines.AbstractCoroutineContextElement constructor.
     */
    public MessageEventExceptionHandler(kotlin.coroutines.CoroutineContext.Key key) {
        super(key);
    }
}
