/*
 * Logs uncaught exceptions from coroutines whose context carries this handler, at Kermit's Error
 * severity, with the exception message appended.
 */
package app.messaging;

import co.touchlab.kermit.Logger;
import co.touchlab.kermit.Severity;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class MessageExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public MessageExceptionHandler(CoroutineContext.Key<?> key) {
        super(key);
    }

    @Override
    public final void handleException(CoroutineContext ctx, Throwable t) {
        Logger logger = Logger.Companion;
        String message = "MessageEventHandler: Exception in handler scope: " + t.getMessage();
        Severity level = Severity.Error;
        // The message is built before this check but logged only when Error meets the configured
        // minimum; an exception whose message is null logs the text "null".
        if (logger.getConfig().getMinSeverity().compareTo(level) <= 0) {
            logger.processLog(level, logger.getTag(), null, message);
        }
    }
}
