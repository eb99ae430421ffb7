/*
 * Coroutine exception handler that prints the stack trace of each uncaught exception. It then
 * writes an Error-level entry through Logger.Companion, but only when the configured level permits it.
 */
package view;

import co.touchlab.kermit.Logger;
import co.touchlab.kermit.Severity;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class LoggingExceptionHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    @Override
    public final void handleException(kotlin.coroutines.CoroutineContext context, Throwable exc) {
        exc.printStackTrace();
        Logger logger = Logger.Companion;
        Severity level = Severity.Error;
        // only log when the configured minimum level allows errors
        if (logger.getConfig().getMinSeverity().compareTo(level) <= 0) {
            // The logged message is the fixed text kotlin.Unit. The exception details appear only
            // in the printed stack trace above.
            logger.processLog(level, logger.getTag(), null, "kotlin.Unit");
        }
    }

    public LoggingExceptionHandler(kotlin.coroutines.CoroutineContext.Key key) {
        super(key);
    }
}
