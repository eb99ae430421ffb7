/*
 * Supplier-style contract that returns one untyped value per call.
 */
package app.validation;

public abstract interface ValueProvider {
    Object get();
}
