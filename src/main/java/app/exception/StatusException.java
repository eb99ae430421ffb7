/*
 * Checked exception that carries a non-empty message and a numeric status code; the constructor
 * that wraps another exception always sets the code to 13.
 */
package app.exception;

import com.google.android.gms.common.internal.Preconditions;

public final class StatusException extends Exception {
    public final int statusCode;

    public StatusException(String str, int i) {
        super(Preconditions.checkNotEmpty(str, "Provided message must not be empty."));
        this.statusCode = i;
    }

    public StatusException(String str, Exception exc) {
        super(Preconditions.checkNotEmpty(str, "Provided message must not be empty."), exc);
        this.statusCode = 13;
    }
}
