/*
 * Unchecked exception offering the usual RuntimeException constructor forms.
 */
package app.core.unit;

public class ResourceException extends RuntimeException {
    public ResourceException(String errorCode) {
        super(errorCode);
    }

    public ResourceException() {
        // The cast selects the String overload; a bare null would be ambiguous with the Throwable
        // one.
        super((String) null);
    }

    /**
     * The int is ignored; message and cause stay null.
     */
    public ResourceException(int i) {
    }

    public ResourceException(String errorCode, Throwable cause) {
        super(errorCode, cause);
    }

    public ResourceException(Throwable cause) {
        super(cause);
    }
}
