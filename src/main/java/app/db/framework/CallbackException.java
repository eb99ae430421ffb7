package app.db.framework;

import app.util.check.VectorPaths;

/**
 * Wraps an exception thrown from a database callback and identifies which callback it is.
 */
public final class CallbackException extends RuntimeException {

    public final Throwable cause;

    public final int callbackId;

    @Override
    public final Throwable getCause() {
        return this.cause;
    }

    /**
     * callbackId is checked through VectorPaths.checkParameter before being stored; the exception
     * is kept both as the superclass cause and in the cause field.
     */
    public CallbackException(Throwable exception, int callbackId) {
        super(exception);
        VectorPaths.checkParameter(callbackId, "callbackName");
        this.callbackId = callbackId;
        this.cause = exception;
    }
}
