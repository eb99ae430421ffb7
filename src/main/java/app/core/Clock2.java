/*
 * A single-method source of the current time in milliseconds.
 */
package app.core;

public interface Clock2 {
    long currentTimeMillis();
}
