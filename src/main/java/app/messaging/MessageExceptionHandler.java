package app.messaging;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * An uncaught coroutine exception in this scope is only logged at Error, never rethrown.
 */
public final class MessageExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public MessageExceptionHandler(CoroutineContext.Key<?> key) {
        super(key);
    }

    @Override
    public final void handleException(CoroutineContext ctx, Throwable t) {
        K1.a_2 logger = K1.h_2.c;
        // A null exception message is concatenated as "null".
        String message = "MessageEventHandler: Exception in handler scope: " + t.getMessage();
        K1.i_2 level = K1.i_2.Error;
        if (((K1.e_2)logger.b).a.compareTo(level) <= 0) {
            logger.p(level, message);
        }
    }
}
