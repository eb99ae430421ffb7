/*
 * Checked exception that carries only a message, so callers must declare or catch it.
 */
package app.validation;

public final class ValidationException extends Exception {
    public ValidationException(String message) {
        super(message);
    }
}
