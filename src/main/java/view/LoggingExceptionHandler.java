/*
 * Coroutine exception handler that prints the stack trace of each uncaught exception. It then
 * writes an Error-level entry through L1.h_2.c, but only when the configured level permits it.
 */
package view;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class LoggingExceptionHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    @Override
    public final void handleException(kotlin.coroutines.CoroutineContext context, Throwable exc) {
        exc.printStackTrace();
        L1.a_2 logger = L1.h_2.c;
        L1.i_2 level = L1.i_2.Error;
        // only log when the configured minimum level allows errors
        if (((L1.e_2) logger.b).a.compareTo(level) <= 0) {
            // The logged message is the fixed text kotlin.Unit. The exception details appear only
            // in the printed stack trace above.
            logger.r(level, "kotlin.Unit");
        }
    }

    public LoggingExceptionHandler(kotlin.coroutines.CoroutineContext.Key key) {
        super(key);
    }
}
