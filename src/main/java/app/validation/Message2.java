/*
 * Contract for objects that supply a displayable text message.
 */
package app.validation;

public abstract interface Message2 {
    public abstract String getText();
}
