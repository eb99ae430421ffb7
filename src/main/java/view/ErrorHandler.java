/*
 * Coroutine exception handler that reports each uncaught throwable twice: a stack trace on
 * standard error, then a Kermit log entry at Error severity if the configured minimum allows it.
 */
package view;

import co.touchlab.kermit.Logger;
import co.touchlab.kermit.Severity;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ErrorHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public ErrorHandler(kotlin.coroutines.CoroutineContext.Key key) {
        super(key);
    }

    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public final void handleException(kotlin.coroutines.CoroutineContext coroutineContext, Throwable th) {
        th.printStackTrace();
        Logger logger = Logger.Companion;
        Severity severity = Severity.Error;
        // A result of 0 or below means the minimum is Error or lower. For example, a minimum of
        // Warn admits the entry, while a minimum of Assert drops it.
        if (logger.getConfig().getMinSeverity().compareTo(severity) <= 0) {
            logger.processLog(severity, logger.getTag(), th, String.valueOf(th));
        }
    }
}
