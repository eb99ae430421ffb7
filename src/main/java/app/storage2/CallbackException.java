/*
 * Runtime exception pairing a throwable with an integer callbackId; the throwable is both passed
 * to super and kept in the field that getCause returns.
 */
package app.storage2;

// Wraps a failure together with the callback it came from.
public final class CallbackException extends RuntimeException {
    public final Throwable cause;
    public final int callbackId;

    public CallbackException(Throwable cause, int callbackId) {
        super(cause);

        this.callbackId = callbackId;
        this.cause = cause;
    }

    @Override
    public final Throwable getCause() {
        return this.cause;
    }
}
