/*
 * Two-argument merge contract that takes and returns untyped objects.
 */
package app.validation;

public abstract interface Combiner {
    Object combine(Object first, Object second);
}
