/*
 * Checked exception that carries a non-empty message and a numeric status code; the constructor
 * that wraps another exception always sets the code to 13.
 */
package app.exception;

import com.google.android.gms.common.internal.Preconditions;

public final class StatusException extends Exception {
    public final int statusCode;

    public StatusException(String message, int statusCode) {
        super(Preconditions.checkNotEmpty(message, "Provided message must not be empty."));
        this.statusCode = statusCode;
    }

    public StatusException(String message, Exception cause) {
        super(Preconditions.checkNotEmpty(message, "Provided message must not be empty."), cause);
        this.statusCode = 13;
    }
}
