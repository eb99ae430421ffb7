/*
 * Callback contract that receives a value provider, a message string and an int.
 */
package app.validation;

public abstract interface Handler2 {
    Object handle(ValueProvider valueProvider, String message, int i);
}
