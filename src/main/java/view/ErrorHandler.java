package view;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ErrorHandler extends p5.a_2 implements CoroutineExceptionHandler {
    public ErrorHandler(p5.h_2 key) {
        super(key);
    }

    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public final void handleException(kotlin.coroutines.CoroutineContext coroutineContext, Throwable th) {
        // The stack trace is always printed, while the second call runs only when the configured
        // minimum compares at or below Error.
        th.printStackTrace();
        K1.a_2 logger = K1.h_2.c;
        K1.i_2 severity = K1.i_2.Error;
        if (((K1.e_2) logger.b).a.compareTo(severity) <= 0) {
            logger.p(severity, "kotlin.Unit");
        }
    }
}
